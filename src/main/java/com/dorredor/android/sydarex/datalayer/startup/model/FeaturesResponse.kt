/*
 * Holds eight optional string values that Gson reads from a JSON object, matching each property to
 * the key named in its @SerializedName annotation rather than to the Kotlin name.
 */
package com.dorredor.android.sydarex.datalayer.startup.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves null; the strings are stored
 * as received, with no parsing or comparison here.
 */
data class FeaturesResponse(
    @SerializedName("max")
    val minimumMaxVersion: String?,
    @SerializedName(value = "fuel_offer")
    val minimumFuelOfferVersion: String?,
    @SerializedName(value = "responsys_event")
    val minimumResponsysEvent: String?,
    @SerializedName(value = "game")
    val minimumGameVersion: String?,
    @SerializedName(value = "digital_fuel_dockets")
    val minimumDigitalFuelDocketsVersion: String?,
    @SerializedName(value = "dollar_off_preference")
    val minimumDollarOffPreferenceVersion: String?,
    @SerializedName(value = "gift_cards")
    val minimumGiftCardsVersion: String?,
    @SerializedName(value = "close_account")
    val minimumCloseAccountVersion: String?,
)
