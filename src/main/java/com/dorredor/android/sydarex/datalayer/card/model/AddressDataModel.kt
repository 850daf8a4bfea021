/*
 * Holds an address's parts, each nullable, plus a suspect flag.
 */
package com.dorredor.android.sydarex.datalayer.card.model

data class AddressDataModel(
    val suspect: Boolean,
    val postcode: String?,
    val unitNo: String?,
    val streetNo: String?,
    val streetName: String?,
    val suburb: String?,
    val state: String?
)
