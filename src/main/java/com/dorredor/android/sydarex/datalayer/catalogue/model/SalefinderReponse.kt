/*
 * Top-level response holding a nullable list of SalefinderItems wrappers.
 */
package com.dorredor.android.sydarex.datalayer.catalogue.model

data class SalefinderReponse(val items: List<SalefinderItems>?)
