/*
 * Carries a single nullable saleId for one entry of a SalefinderReponse list.
 */
package com.dorredor.android.sydarex.datalayer.catalogue.model

data class SalefinderItemsItems(val saleId: String?)
