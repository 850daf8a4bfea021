/*
 * Pairs optional household details with an optional list of cardholders of unspecified type.
 */
package com.dorredor.android.sydarex.datalayer.card.model

data class HouseholdInfoResponse(
    val householdInfo: HouseholdInfoDataModel?,
    val cardholders: List<Any>?
)
