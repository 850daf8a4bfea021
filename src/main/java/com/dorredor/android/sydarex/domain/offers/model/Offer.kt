/*
 * Models an offer as a group id, its OfferDetails entries and a group-level OfferType, and is
 * Serializable. toConciseLogString renders the offer as multi-line log text.
 */
package com.dorredor.android.sydarex.domain.offers.model

import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails

import java.io.Serializable

data class Offer(
    val groupId: String,
    val offerDetails: List<OfferDetails>,
    val offerType: OfferType
) : Serializable {
    /**
     * Writes a header line, then one line per OfferDetails with its index, ids, type, status and
     * display category. Other detail fields are left out.
     */
    fun toConciseLogString(): String =
        buildString {
            append("Offer: groupId = $groupId, offerType = $offerType, offerDetails = ")
            // Ending the header with a newline puts each details entry on its own line.
            appendLine()

            // The lambda parameter shadows the offerDetails list, so inside the loop the name
            // refers to a single entry.
            offerDetails.forEachIndexed { index, offerDetails ->
                val offerId = offerDetails.offerId
                val propositionId = offerDetails.propositionId
                val offerType = offerDetails.offerType
                val offerStatus = offerDetails.offerStatus
                val displayCategory = offerDetails.displayCategory
                append("OfferDetails[$index]: offerId = $offerId, propositionId = $propositionId, offerType = $offerType, offerStatus = $offerStatus, displayCategory = $displayCategory")
                appendLine()
            }
        }
}
