/*
 * Derives status and type flags for an Offer from its first OfferDetails entry. An empty
 * offerDetails list makes every member here except isChoose throw NoSuchElementException.
 */
package com.dorredor.android.sydarex.domain.offers.extensions

import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferStatus
import com.dorredor.android.sydarex.domain.offers.model.OfferType

import java.time.Instant

/**
 * The status check and isBooster both read only the first entry.
 */
val Offer.isAvailableNonBooster: Boolean
    get() = offerDetails.first().offerStatus == OfferStatus.AVAILABLE && !isBooster

val Offer.isAvailableBooster: Boolean
    get() = offerDetails.first().offerStatus == OfferStatus.AVAILABLE && isBooster

/**
 * Activated offers whose first entry has type MAX_OFFER or MAX_PERK are left out.
 */
val Offer.isActivatedNonMax: Boolean
    get() = offerDetails.first().offerStatus == OfferStatus.ACTIVATED && !isMax

val Offer.isAvailable: Boolean
    get() = offerDetails.first().offerStatus == OfferStatus.AVAILABLE

val Offer.isActivated: Boolean
    get() = offerDetails.first().offerStatus == OfferStatus.ACTIVATED

val Offer.isExpired: Boolean
    get() = offerDetails.first().offerStatus == OfferStatus.EXPIRED

val Offer.isDisabled: Boolean
    get() = offerDetails.first().offerStatus == OfferStatus.DISABLED

/**
 * DOCKETDEAL, FUTUREBOOSTER and AVAILABLEBOOSTER all count as boosters. isFutureBooster covers
 * only the FUTUREBOOSTER case.
 */
val Offer.isBooster: Boolean
    get() = offerDetails.first().let {
        it.offerType == OfferType.DOCKETDEAL ||
        it.offerType == OfferType.FUTUREBOOSTER ||
        it.offerType == OfferType.AVAILABLEBOOSTER
    }

val Offer.isFutureBooster: Boolean
    get() = offerDetails.first().offerType == OfferType.FUTUREBOOSTER

/**
 * Unlike its neighbours, this reads the Offer's own offerType rather than the first OfferDetails,
 * and the two fields are set independently.
 */
val Offer.isChoose: Boolean
    get() = offerType == OfferType.CHOOSEOFFER

val Offer.isMax: Boolean
    get() = offerDetails.first().offerType.let { it == OfferType.MAX_OFFER || it == OfferType.MAX_PERK }

/**
 * Start and end dates come from the first entry only, so the dates of later entries are ignored.
 */
fun Offer.startDate(): Instant = offerDetails.first().startDate

fun Offer.endDate(): Instant = offerDetails.first().endDate
