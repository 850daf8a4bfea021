/*
 * Maps a raw template string onto a style constant: null gives STANDARD, a case-insensitive match
 * gives that constant (for example "fueltracker" gives FUELTRACKER), and anything else gives
 * UNKNOWN.
 */
package com.dorredor.android.sydarex.domain.offers.model

import java.io.Serializable

enum class OfferStyleTemplate(val value: String) : Serializable {
    STANDARD("STANDARD"),
    FUELTRACKER("FUELTRACKER"),
    FUELDOCKET("FUELDOCKET"),
    HIDEEXPIRYDATE("HIDEEXPIRYDATE"),

    UNKNOWN("UNKNOWN");

    companion object {
        fun mapTo(value: String?): OfferStyleTemplate {
            if (value == null) return STANDARD
            return values().firstOrNull {
                it.value.equals(value, true)
            } ?: UNKNOWN
        }
    }
}
