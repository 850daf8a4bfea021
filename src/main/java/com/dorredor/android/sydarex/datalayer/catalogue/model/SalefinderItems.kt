/*
 * Wraps one non-null SalefinderItemsItems, which carries the nullable saleId.
 */
package com.dorredor.android.sydarex.datalayer.catalogue.model

data class SalefinderItems(val items: SalefinderItemsItems)
