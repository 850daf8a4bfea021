/*
 * Turns domain offers into the tile models that a list screen renders, one tile per offer and in
 * the same order. Each offer is routed by its offerType: choose-offers become a paired tile built
 * from details 0 and 1, fuel dockets become a FuelDocketTile filled through
 * FuelDocketContentWrapper, and everything else becomes an OfferTile. A tile's view type is an
 * Android layout resource id picked from the first OfferDetails' type, its status and, on the
 * dynamically categorised path, its style template. Click callbacks are wrapped in closures that
 * capture the offer and the details index, so callers get the Offer back along with the tile.
 */
package com.dorredor.android.sydarex.presentation.offers.mapper

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.Image
import com.dorredor.android.sydarex.domain.offers.extensions.daysRemainingString
import com.dorredor.android.sydarex.domain.offers.extensions.futureBoosterActiveDate
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferStatus
import com.dorredor.android.sydarex.domain.offers.model.OfferStyleTemplate
import com.dorredor.android.sydarex.domain.offers.model.OfferType
import com.dorredor.android.sydarex.presentation.fuel.model.FuelDocketContentWrapper
import com.dorredor.android.sydarex.presentation.fuel.model.FuelDocketTile
import com.dorredor.android.sydarex.presentation.offers.model.ChooseOfferTile
import com.dorredor.android.sydarex.presentation.offers.model.OfferTile
import com.dorredor.android.sydarex.presentation.offers.model.Tile
import kotlin.math.abs

/**
 * Every branch reads offer.offerDetails.first(), including the choose-offer branch through
 * mapSecondaryAction, so an offer with no details throws NoSuchElementException.
 */
fun mapOffersToOfferTiles(
    offers: List<Offer>,
    isFuelPreferencePoints: Boolean,
    isPreferenceError: Boolean,
    onCardClicked: (Offer, Int) -> Unit,
    onPrimaryActionClicked: (Offer, OfferDetails, Tile) -> Unit,
    onSecondaryActionClicked: (Offer, Tile) -> Unit
): List<Tile> {
    return offers.map { offer ->
        when (offer.offerType) {
            // Both halves get view type 0, and the offer needs at least two details entries, or
            // index 1 fails.
            OfferType.CHOOSEOFFER ->
                mapChooseOfferToOfferTile(offer, onCardClicked, onPrimaryActionClicked, onSecondaryActionClicked)

            OfferType.FUELDOCKET -> {
                val firstOfferDetail = offer.offerDetails.first()
                // The layout comes from the first detail's own offerType and status, not from
                // offer.offerType, so a detail whose type is not one listed in mapOfferTileType
                // falls to the standard layouts.
                val tileType = mapOfferTileType(firstOfferDetail.offerType, firstOfferDetail.offerStatus)
                mapOfferToFuelDocketTile(
                    viewType = tileType,
                    offer = offer,
                    offerDetailsIndex = 0,
                    isFuelPreferencePoints = isFuelPreferencePoints,
                    isPreferenceError = isPreferenceError,
                    onCardClicked = onCardClicked,
                    onPrimaryActionClicked = onPrimaryActionClicked,
                    onSecondaryActionClicked = onSecondaryActionClicked
                )
            }

            else -> {
                // Get first offerDetails
                val firstOfferDetail = offer.offerDetails.first()
                val tileType = mapOfferTileType(firstOfferDetail.offerType, firstOfferDetail.offerStatus)
                mapOfferDetailsToOfferTile(
                    type = tileType,
                    offer = offer,
                    offerDetailsIndex = 0,
                    onCardClicked = onCardClicked,
                    onPrimaryActionClicked = onPrimaryActionClicked,
                    onSecondaryActionClicked = mapSecondaryAction(offer, onSecondaryActionClicked)
                )
            }
        }
    }
}

/**
 * Same routing as mapOffersToOfferTiles, but the layouts come from the dynamically categorised
 * mappers. onAnimationCompleted reaches only the tiles built in the else branch, and
 * isEightPointsEnabled is passed on as isFuelPreferencePoints.
 */
fun mapDynamicallyCategorisedOffersToOfferTiles(
    offers: List<Offer>,
    onCardClicked: (Offer, Int) -> Unit,
    isEightPointsEnabled: Boolean,
    isPreferenceError: Boolean,
    onPrimaryActionClicked: (Offer, OfferDetails, Tile) -> Unit,
    onSecondaryActionClicked: (Offer, Tile) -> Unit,
    onAnimationCompleted: () -> Unit
): List<Tile> {
    return offers.map { offer ->
        when (offer.offerType) {
            OfferType.CHOOSEOFFER ->
                mapChooseOfferToOfferTile(offer, onCardClicked, onPrimaryActionClicked, onSecondaryActionClicked)

            OfferType.FUELDOCKET -> {
                // Here the fuel docket layout depends only on status: an ACTIVATED offer gets the
                // small activated fuel docket layout, and any other status gets
                // item_fuel_docket_offer.
                mapOfferToFuelDocketTile(
                    viewType = mapDynamicallyCategorisedFuelDocketOfferTileType(offer.offerDetails.first().offerStatus),
                    offer = offer,
                    offerDetailsIndex = 0,
                    isFuelPreferencePoints = isEightPointsEnabled,
                    isPreferenceError = isPreferenceError,
                    onCardClicked = onCardClicked,
                    onPrimaryActionClicked = onPrimaryActionClicked,
                    onSecondaryActionClicked = onSecondaryActionClicked
                )
            }

            else -> {
                // Get first offerDetails
                val firstOfferDetail = offer.offerDetails.first()
                val tileType = mapDynamicallyCategorisedOfferTileType(
                    type = firstOfferDetail.offerType,
                    status = firstOfferDetail.offerStatus,
                    styleTemplate = firstOfferDetail.styleTemplate
                )
                mapOfferDetailsToOfferTile(
                    type = tileType,
                    offer = offer,
                    offerDetailsIndex = 0,
                    onCardClicked = onCardClicked,
                    onPrimaryActionClicked = onPrimaryActionClicked,
                    onSecondaryActionClicked = mapSecondaryAction(offer, onSecondaryActionClicked),
                    onAnimationComplete = onAnimationCompleted
                )
            }
        }
    }
}

/**
 * Both halves take their secondary action from mapSecondaryAction, which checks only the first
 * details entry, so the right tile's secondary action is decided by the left details.
 */
private fun mapChooseOfferToOfferTile(
    offer: Offer,
    onCardClicked: (Offer, Int) -> Unit,
    onPrimaryActionClicked: (Offer, OfferDetails, Tile) -> Unit,
    onSecondaryActionClicked: (Offer, Tile) -> Unit
) = ChooseOfferTile(
    leftOfferTile = mapOfferDetailsToOfferTile(
        type = 0,
        offer = offer,
        offerDetailsIndex = 0,
        onCardClicked = onCardClicked,
        onPrimaryActionClicked = onPrimaryActionClicked,
        onSecondaryActionClicked = mapSecondaryAction(offer, onSecondaryActionClicked)
    ),
    rightOfferTile = mapOfferDetailsToOfferTile(
        type = 0,
        offer = offer,
        offerDetailsIndex = 1,
        onCardClicked = onCardClicked,
        onPrimaryActionClicked = onPrimaryActionClicked,
        onSecondaryActionClicked = mapSecondaryAction(offer, onSecondaryActionClicked)
    )
)

/**
 * Text, images and visibility flags all come from the wrapper built for the one details entry at
 * offerDetailsIndex, and both loading flags start false. Unlike OfferTile, the secondary callback
 * is never null here; whether it shows is governed by isSecondaryActionVisible.
 */
private fun mapOfferToFuelDocketTile(
    viewType: Int,
    offer: Offer,
    offerDetailsIndex: Int,
    isFuelPreferencePoints: Boolean,
    isPreferenceError: Boolean,
    onCardClicked: (Offer, Int) -> Unit,
    onPrimaryActionClicked: (Offer, OfferDetails, Tile) -> Unit,
    onSecondaryActionClicked: (Offer, Tile) -> Unit
): Tile {
    val fuelDocketContentWrapper = FuelDocketContentWrapper(
        offerDetails = offer.offerDetails[offerDetailsIndex],
        isFuelPreferencePoints = isFuelPreferencePoints,
        isPreferenceError = isPreferenceError
    )

    return FuelDocketTile(
        viewType = viewType,
        title = fuelDocketContentWrapper.fuelOfferTitle,
        description = fuelDocketContentWrapper.primaryDescription,
        timeLeft = fuelDocketContentWrapper.timeLeft,
        partnerLogoUrl = fuelDocketContentWrapper.licenseeImageUrl,
        heroBannerUrl = fuelDocketContentWrapper.heroBannerUrl,
        fuelOfferRoundelUrl = fuelDocketContentWrapper.fuelOfferRoundelUrl,
        appSecondaryText = fuelDocketContentWrapper.appOfferSecondaryText,
        isProductOffer = fuelDocketContentWrapper.isProductOffer,
        productOfferRoundelUrl = fuelDocketContentWrapper.productOfferRoundelUrl,
        orImageUrl = fuelDocketContentWrapper.orImageUrl,
        onPrimaryActionClicked = { tile -> onPrimaryActionClicked(offer, fuelDocketContentWrapper.offerDetails, tile) },
        isPrimaryLoading = false,
        onSecondaryActionClicked = { tile -> onSecondaryActionClicked(offer, tile) },
        isSecondaryActionVisible = fuelDocketContentWrapper.isSecondaryActionVisible,
        isSecondaryLoading = false,
        isHidden = fuelDocketContentWrapper.isOfferHidden,
        isActivated = fuelDocketContentWrapper.isOfferActivated,
        onCardClicked = {
            onCardClicked(offer, offerDetailsIndex)
        }
    )
}

/**
 * The image URLs are looked up by type in the details' image list and may be null when no image of
 * that type exists. The primary click passes the captured offerDetails, and the card click passes
 * the index, so the caller can tell which half of a choose-offer was tapped.
 */
private fun mapOfferDetailsToOfferTile(
    type: Int,
    offer: Offer,
    offerDetailsIndex: Int,
    onCardClicked: (Offer, Int) -> Unit,
    onPrimaryActionClicked: (Offer, OfferDetails, Tile) -> Unit,
    onSecondaryActionClicked: ((Tile) -> Unit)?,
    onAnimationComplete: (() -> Unit)? = null
): OfferTile {
    // Throws IndexOutOfBoundsException if offerDetailsIndex is outside the details list.
    val offerDetails = offer.offerDetails[offerDetailsIndex]
    return OfferTile(
        viewType = type,
        heroBannerUrl = getImageUrl(offerDetails.images, Image.ImageType.OFFER_IMAGE),
        partnerLogoUrl = getImageUrl(offerDetails.images, Image.ImageType.LICENSE_IMAGE),
        bonusPointsImageUrl = getImageUrl(offerDetails.images, Image.ImageType.VALUE_PROPOSITION_IMAGE),
        offerID = offerDetails.offerId,
        title = offerDetails.offerTitle,
        description = offerDetails.offerDescription,
        timeLeft = offerDetails.mapTimeLeft(),
        offerStatus = offerDetails.offerStatus,
        primaryActionLabel = mapPrimaryActionLabel(offerDetails),
        secondaryActionLabel = mapSecondaryActionLabel(offerDetails),
        onCardClicked = { onCardClicked(offer, offerDetailsIndex) },
        onPrimaryActionClicked = { tile -> onPrimaryActionClicked(offer, offerDetails, tile) },
        isPrimaryLoading = false,
        onSecondaryActionClicked = onSecondaryActionClicked,
        isSecondaryLoading = false,
        onAnimationComplete = onAnimationComplete
    )
}

// Secondary action is only available for non-disabled offers with a proposition id
private fun mapSecondaryAction(
    offer: Offer,
    onSecondaryActionClicked: (Offer, Tile) -> Unit
): ((Tile) -> Unit)? = offer.offerDetails.first()
    .takeUnless { it.offerStatus == OfferStatus.DISABLED }
    ?.propositionId
    ?.takeUnless { it.isBlank() }
    ?.let { { tile: Tile -> onSecondaryActionClicked(offer, tile) } }

/**
 * MAX_OFFER, MAX_PERK and FUTUREBOOSTER always get a fixed layout, while the other types also
 * depend on status. For example, AVAILABLEBOOSTER with ACTIVATED gives item_activated_booster, and
 * LONGTERM with ACTIVATED falls to item_standard_activated_offer.
 */
private fun mapOfferTileType(type: OfferType, status: OfferStatus) = when (type) {
    OfferType.MAX_OFFER -> R.layout.item_max_offer
    OfferType.MAX_PERK -> R.layout.item_max_perk
    OfferType.AVAILABLEBOOSTER -> mapBoosterTileType(status)
    OfferType.FUTUREBOOSTER -> R.layout.item_future_booster
    OfferType.DOCKETDEAL -> mapDocketDealTileType(status)
    else -> mapStandardOfferTileType(status)
}

/**
 * The checks run in order, so a FUELTRACKER or FUELDOCKET style template wins even over a
 * FUTUREBOOSTER type. A null template skips straight to the type and status checks.
 */
private fun mapDynamicallyCategorisedOfferTileType(type: OfferType, status: OfferStatus, styleTemplate: OfferStyleTemplate?): Int {
    return when {
        styleTemplate == OfferStyleTemplate.FUELTRACKER -> R.layout.item_fuel_tracker
        styleTemplate == OfferStyleTemplate.FUELDOCKET -> mapDynamicallyCategorisedFuelDocketOfferTileType(status)
        type == OfferType.FUTUREBOOSTER -> R.layout.item_future_booster_v2
        else -> mapDynamicallyCategorisedStandardOfferTileType(status)
    }
}

private fun mapStandardOfferTileType(status: OfferStatus) = when (status) {
    OfferStatus.ACTIVATED -> R.layout.item_standard_activated_offer
    else -> R.layout.item_standard_available_offer
}

/**
 * The only difference from the standard mapping is the smaller layout for activated offers.
 */
private fun mapDynamicallyCategorisedStandardOfferTileType(status: OfferStatus) = when (status) {
    OfferStatus.ACTIVATED -> R.layout.item_small_activated_offer
    else -> R.layout.item_standard_available_offer
}

private fun mapDynamicallyCategorisedFuelDocketOfferTileType(status: OfferStatus) = when (status) {
    OfferStatus.ACTIVATED -> R.layout.item_small_activated_fuel_docket_offer
    else -> R.layout.item_fuel_docket_offer
}

private fun mapBoosterTileType(status: OfferStatus) = when (status) {
    OfferStatus.ACTIVATED -> R.layout.item_activated_booster
    else -> R.layout.item_available_booster
}

private fun mapDocketDealTileType(status: OfferStatus) = when (status) {
    OfferStatus.ACTIVATED -> R.layout.item_activated_docket_deal
    else -> R.layout.item_available_docket_deal
}

/**
 * Matches the raw type string against type.toString(). The first match wins, and the result is
 * null when nothing matches.
 */
private fun getImageUrl(images: List<Image>, type: Image.ImageType): String? {
    return images.find { it.type == type.toString() }?.url
}

/**
 * MAX_OFFER and MAX_PERK always show SYDAREX_MAX_TIME_LEFT, and LONGTERM shows the
 * LONG_TERM_TIME_LEFT constant. FUTUREBOOSTER shows its activation date, and every other type
 * shows its remaining days, using extensions from the domain layer.
 */
fun OfferDetails.mapTimeLeft(): String =
    when (offerType) {
        OfferType.MAX_OFFER, OfferType.MAX_PERK -> SYDAREX_MAX_TIME_LEFT
        OfferType.FUTUREBOOSTER -> futureBoosterActiveDate
        OfferType.LONGTERM -> LONG_TERM_TIME_LEFT
        else -> daysRemainingString
    }

/**
 * Only the first call-to-action is looked at. A missing call-to-action or a null label yields an
 * empty string.
 */
private fun mapPrimaryActionLabel(offer: OfferDetails): String {
    return if (offer.offerType == OfferType.FUTUREBOOSTER) {
        mapFutureBoosterUnlockTime(offer.daysRemaining)
    } else {
        val offerCallToAction = offer.callToActions.firstOrNull()
        // A type of "Activate" in any letter case replaces the server label with ACTIVATE_NOW.
        if ("Activate".equals(offerCallToAction?.type, ignoreCase = true)) ACTIVATE_NOW
        else offerCallToAction?.label.orEmpty()
    }
}

private fun mapSecondaryActionLabel(offer: OfferDetails) = offer.appOfferSecondaryText
/**
 * abs makes a negative day count read the same as a positive one. Weeks use integer division after
 * subtracting one: 15 days gives 14/7 = 2 weeks, 21 gives 20/7 = 2 weeks and 22 gives 21/7 = 3
 * weeks.
 */
private fun mapFutureBoosterUnlockTime(daysRemaining: Int) = when (val absDaysRemaining = abs(daysRemaining)) {
    0 -> "Unlock today"
    1 -> "Unlock in 1 day"
    in 2..14 -> "Unlock in $absDaysRemaining days"
    else -> "Unlock in ${(absDaysRemaining - 1) / 7} weeks"
}

private const val UNLOCKS_IN = "Unlock in"
/**
 * Shown instead of the server label whenever the first call-to-action has type "Activate".
 */
private const val ACTIVATE_NOW = "Activate now"
private const val LONG_TERM_TIME_LEFT = ""
/**
 * Shown as the time left for every MAX_OFFER and MAX_PERK detail.
 */
private const val SYDAREX_MAX_TIME_LEFT = "Always active"
