/*
 * Holds the nullable list of PostcodeRegion entries inside a map response.
 */
package com.dorredor.android.sydarex.datalayer.catalogue.model

data class PostcodeRegionMappings(val PostcodeRegionMapping: List<PostcodeRegion>?)
