/*
 * Builds AnalyticData for offer impressions, tile and link clicks, details views, activation,
 * hiding, fuel docket preference and product popups, deep links and lookup errors. Most builders
 * copy their arguments into fixed dimension keys and turn numbers such as days remaining into
 * strings. The tile click, link click, activate and hide builders also read the shared
 * analyticsOfferSection. That section must be assigned before those builders are called, or the
 * event reports the wrong screen.
 */
package com.dorredor.android.sydarex.domain.analytics.model

import com.dorredor.android.sydarex.domain.offers.model.OfferStatus

/**
 * This mutable top-level state is read when an event is built, not when it is sent. It stays
 * HOME_ACTIVATED until assigned, and each assignment affects every section-reading builder called
 * afterwards.
 */
var analyticsOfferSection: OfferSection = OfferSection.HOME_ACTIVATED

/**
 * Fixed impression payloads for the fuel offer tiles; they carry no offer fields.
 */
val MY_FUEL_OFFERS_TILE_4_CENT_OFF_ACTION = AnalyticData(
    eventType = "fbapp:offers:learncexpfuelPointsOfferImpression",
    contextData = mapOf("fbapp.event.learnCexpFuelPointsOfferImpression" to "1")
)

val MY_FUEL_OFFERS_TILE_8_BONUS_POINT_ON_ACTION = AnalyticData(
    eventType = "fbapp:offers:showcexpfuelPointsOfferProgressImpression",
    contextData = mapOf("fbapp.event.showCexpFuelPointsOfferProgressImpression" to "1")
)

val MY_FUEL_OFFERS_8_BONUS_POINT_TILE_SHOW_PROGRESS_CLICK_ACTION = AnalyticData(
    eventType = "fbapp:offers:showcexpfuelPointsOfferProgressClick",
    contextData = mapOf("fbapp.event.showCexpFuelPointsOfferProgressClick" to "1")
)

/**
 * A colon and the category are appended to the event type only when displayCategory has non-blank
 * text. "Fuel" gives "fbapp:offers:Fuel", while null or "  " gives "fbapp:offers". offerIds goes
 * into a single dimension as given.
 */
fun getDynamicallyCategorisedOffersImpressionAnalyticsData(offerIds: String, offerTitles: String? = null, displayCategory: String? = null) = AnalyticData(
    eventType = "fbapp:offers" + if (displayCategory.isNullOrBlank()) "" else ":$displayCategory",
    contextData = if (offerTitles.isNullOrBlank()) {
        mapOf(
            "fbapp.event.offerImpression" to "1",
            "fbapp.dim.offerId" to offerIds
        )
    } else {
        // This branch is reached only when offerTitles has non-blank text. A null or blank title
        // drops the offerTitle key instead of sending it empty.
        mapOf(
            "fbapp.event.offerImpression" to "1",
            "fbapp.dim.offerId" to offerIds,
            "fbapp.dim.offerTitle" to offerTitles
        )
    }
)

/**
 * daysRemaining is sent as text, so 3 becomes "3", and offerStatus is sent as its enum constant
 * name.
 */
fun getDynamicallyCategorisedOfferTileClickedAnalyticsData(offerId: String, appOfferTitle: String, daysRemaining: Int, offerStatus: OfferStatus, offerCategory: String) = AnalyticData(
    eventType = "fbapp:offers:tile click",
    contextData = mapOf(
        "fbapp.event.offerClicked" to "1",
        "fbapp.dim.offerId" to offerId,
        "fbapp.dim.offerTitle" to appOfferTitle,
        "fbapp.dim.offerDaysRemaining" to "$daysRemaining",
        "fbapp.dim.offerStatus" to offerStatus.name,
        "fbapp.dim.offerCategory" to offerCategory,
        "fbapp.dim.offerSection" to analyticsOfferSection.literal
        )
)

fun getDynamicallyCategorisedOfferLinkClickAnalyticsData(offerId: String, appOfferTitle: String, daysRemaining: Int, url: String, offerCategory: String) = AnalyticData(
    eventType = "fbapp:offers:non activate",
    contextData = mapOf(
        "fbapp.event.offerLink" to "1",
        "fbapp.dim.offerId" to offerId,
        "fbapp.dim.offerTitle" to appOfferTitle,
        "fbapp.dim.offerCategory" to offerCategory,
        "fbapp.dim.offerSection" to analyticsOfferSection.literal
        )
)


/**
 * The context source defaults to OFFER_TILE, so only callers arriving from a deep link need to
 * pass DEEP_LINK. Unlike the click builders, this one sends no section or category.
 */
fun getDynamicallyCategorisedOfferDetailsAnalyticsData(
    offerId: String,
    appOfferTitle: String,
    offerStatus: OfferStatus,
    daysRemaining: Int,
    offerContextSource: OfferContextSource = OfferContextSource.OFFER_TILE,
    productName: String? = null,
    fuelPreference: String? = null
): AnalyticData {
    // A mutable map lets the optional product and preference keys be added after the required
    // ones.
    val dimensions = mutableMapOf(
        "fbapp.event.offerDetails" to "1",
        "fbapp.dim.offerId" to offerId,
        "fbapp.dim.offerTitle" to appOfferTitle,
        "fbapp.dim.offerStatus" to offerStatus.name,
        "fbapp.dim.offerDaysRemaining" to "$daysRemaining",
        "fbapp.dim.offerContextSource" to offerContextSource.literal
    )

    // Only null skips a key; an empty string is still sent as an empty value.
    if (productName != null) dimensions["fbapp.dim.product"] = productName
    if (fuelPreference != null) dimensions["fbapp.dim.preference"] = fuelPreference

    // toMap() returns a read-only copy, so later changes to dimensions cannot reach the returned
    // data.
    return AnalyticData(
        eventType = "fbapp:offers:view details",
        contextData = dimensions.toMap()
    )
}

fun getDynamicallyCategorisedOfferActivateClickedAnalyticsData(offerId: String, appOfferTitle: String, daysRemaining: Int, offerCategory: String) =
    AnalyticData(
        eventType = "fbapp:offers:activate",
        contextData = mapOf(
            "fbapp.event.offerActivate" to "1",
            "fbapp.dim.offerId" to offerId,
            "fbapp.dim.offerTitle" to appOfferTitle,
            "fbapp.dim.offerDaysRemaining" to "$daysRemaining",
            "fbapp.dim.offerCategory" to offerCategory,
            "fbapp.dim.offerSection" to analyticsOfferSection.literal
            )
    )

/**
 * Like the activate builder, but it uses its own event type and activateNow flag and omits the
 * offer section dimension.
 */
fun getDfdOfferActivateClickedAnalyticsData(offerId: String, appOfferTitle: String, daysRemaining: Int, offerCategory: String) =
    AnalyticData(
        eventType = "fbapp:DFD Activate Now",
        contextData = mapOf(
            "fbapp.event.activateNow" to "1",
            "fbapp.dim.offerId" to offerId,
            "fbapp.dim.offerTitle" to appOfferTitle,
            "fbapp.dim.offerDaysRemaining" to "$daysRemaining",
            "fbapp.dim.offerCategory" to offerCategory
        )
    )

/**
 * The hide event is flagged with offerMaybeLater. Like the activate and tile click builders, it
 * carries the current offer section.
 */
fun getDynamicallyCategorisedOfferHideAnalyticsData(offerId: String, appOfferTitle: String, daysRemaining: Int, offerCategory: String) =
    AnalyticData(
        eventType = "fbapp:offers:hide",
        contextData = mapOf(
            "fbapp.event.offerMaybeLater" to "1",
            "fbapp.dim.offerId" to offerId,
            "fbapp.dim.offerTitle" to appOfferTitle,
            "fbapp.dim.offerDaysRemaining" to "$daysRemaining",
            "fbapp.dim.offerCategory" to offerCategory,
            "fbapp.dim.offerSection" to analyticsOfferSection.literal
            )
    )

/**
 * The flag's value is the chosen preference instead of "1": true sends "Points" and false sends
 * "Cents".
 */
fun getFuelDocketToggleAnalyticsData(isPointsSelected: Boolean): AnalyticData {
    val toggleState = if (isPointsSelected) PreferenceType.Points.literal else PreferenceType.Cents.literal
    val dimensions = mapOf("fbapp.event.toggleFuelPreference" to toggleState)
    return AnalyticData(eventType = "fbapp:DFD toggle Offers", contextData = dimensions)
}

/**
 * Sends only the offer id and title, with no days, status or section.
 */
fun getFuelDocketChangeFuelClickPreferenceAnalyticsData(offerId: String, appOfferTitle: String) =
    AnalyticData(
        eventType = "fbapp:offers:change preference",
        contextData = mapOf(
            "fbapp.event.offerChange" to "1",
            "fbapp.dim.offerTitle" to appOfferTitle,
            "fbapp.dim.offerId" to offerId
        )
    )

fun getFuelDocketProductPopupShownAnalyticsData(): AnalyticData {
    val dimensions = mapOf("fbapp.event.productDetails" to "1")
    return AnalyticData(eventType = "fbapp:DFD Product Details Clicks", contextData = dimensions)
}

/**
 * Builds the same event type and productDetails flag as the popup-shown builder above, so the two
 * events cannot be told apart in reports.
 */
fun getFuelDocketProductActivationPopupAnalyticsData(): AnalyticData {
    val dimensions = mapOf("fbapp.event.productDetails" to "1")
    return AnalyticData(eventType = "fbapp:DFD Product Details Clicks", contextData = dimensions)
}

/**
 * Both this builder and the not-found builder below put the offer id under fbapp.dim.offerId.
 */
fun getOfferDeeplinkAnalyticsData(offerId: String) =
    AnalyticData(
        eventType = "fbapp:launch:deeplink offer",
        contextData = mapOf(
            "fbapp.event.deepLinkOffer" to "1",
            "fbapp.dim.offerId" to offerId
        )
    )

fun getOfferNotFoundAnalyticsData(offerId: String) =
    AnalyticData(
        eventType = "fbapp:error:offer not found",
        contextData = mapOf(
            "fbapp.event.offerNotFound" to "1",
            "fbapp.dim.offerId" to offerId
        )
    )

/**
 * Has no context data, so only its event type identifies it.
 */
val WELCOME_OFFER_ACTIVATE_SUCCESS_STATE = AnalyticData(
    eventType = "fbapp:offers:activation success",
    contextData = emptyMap()
)
