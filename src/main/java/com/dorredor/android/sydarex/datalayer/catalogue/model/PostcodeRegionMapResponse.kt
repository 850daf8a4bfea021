/*
 * Outer wrapper whose nullable Mappings leads to the postcode-region list.
 */
package com.dorredor.android.sydarex.datalayer.catalogue.model

data class PostcodeRegionMapResponse(val Mappings: PostcodeRegionMappings?)
