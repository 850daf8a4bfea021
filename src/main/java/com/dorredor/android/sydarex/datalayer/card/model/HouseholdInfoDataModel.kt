/*
 * Holds a household's postal address as a single nested address model.
 */
package com.dorredor.android.sydarex.datalayer.card.model

data class HouseholdInfoDataModel(
    val postalAddress: AddressDataModel
)
