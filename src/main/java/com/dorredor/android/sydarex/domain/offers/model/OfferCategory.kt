/*
 * Groups offers under a named category with a sort priority and flags for new offers and fuel
 * onboarding. It can also render itself as nested log text.
 */
package com.dorredor.android.sydarex.domain.offers.model

import java.io.Serializable

data class OfferCategory(
    val displayName: String,
    val displaySortPriority: Int,
    val offers: MutableList<Offer>,
    val hasNewOffer: Boolean = false,
    val isFuelOnboardingCategory: Boolean = false
) : Serializable {
    fun toConciseLogString(): String =
        buildString {
            append("OfferCategory: displayName = $displayName, displaySortPriority = $displaySortPriority, ${offers.size} offers = ")
            appendLine()

            // Each offer's own multi-line log string is nested here: an Offer[index] line, then
            // that offer's details lines.
            offers.forEachIndexed { index, offer ->
                append("Offer[$index]: ${offer.toConciseLogString()}")
                appendLine()
            }
        }
}
