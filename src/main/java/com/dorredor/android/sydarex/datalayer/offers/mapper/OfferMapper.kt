/*
 * Turns a network offers response into domain Offer objects and then into ordered display
 * categories. mapOffersResponseToDomain drops disabled raw offers and maps each one through
 * mapOfferDetailsResponseToDomain, which uses mapOfferType and mapOfferStatus. Details that share
 * a group id are merged into one Offer. mapOffersResponseToCategorisedOffers puts the non-expired
 * offers into hidden, activated or their own display category, and
 * sortOffersWithDisplayPriorityAndDaysRemaining then orders the offers inside each category. If
 * one offer fails to map, it is logged and skipped, and the rest of the response is still used.
 */
package com.dorredor.android.sydarex.datalayer.offers.mapper

import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.CallToAction
import com.dorredor.android.sydarex.datalayer.offers.extensions.mapRemainingDays
import com.dorredor.android.sydarex.datalayer.offers.model.GetOffersResponse
import com.dorredor.android.sydarex.datalayer.offers.model.OfferDetailsResponse
import com.dorredor.android.sydarex.datalayer.offers.model.RawOffer
import com.dorredor.android.sydarex.domain.common.mapSingleSignOnUrl
import com.dorredor.android.sydarex.domain.common.toInstant
import com.dorredor.android.sydarex.domain.offers.extensions.isActivated
import com.dorredor.android.sydarex.domain.offers.extensions.isDisabled
import com.dorredor.android.sydarex.domain.offers.extensions.isExpired
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferCategory
import com.dorredor.android.sydarex.domain.offers.model.OfferStatus
import com.dorredor.android.sydarex.domain.offers.model.OfferStyleTemplate
import com.dorredor.android.sydarex.domain.offers.model.OfferType
import com.dorredor.android.sydarex.utils.SydarexLocale

import java.time.Instant
import java.time.ZoneId

import timber.log.Timber

const val ACTIVATED_OFFERS_DISPLAY_CATEGORY_NAME = "Activated offers"
/**
 * These negative sort orders put the hidden (-2000) and activated (-1000) categories ahead of any
 * category whose lowest displaySortPriority is above -1000.
 */
const val ACTIVATED_OFFERS_SORT_ORDER = -1000
const val FUEL_DOCKET_DISPLAY_CATEGORY_NAME = "My fuel offers"
const val FUEL_OFFERS_DISPLAY_CATEGORY_NAME = "My fuel offers"
const val HIDDEN_OFFERS_DISPLAY_CATEGORY_NAME = "Hidden offers"
const val HIDDEN_OFFERS_SORT_ORDER = -2000
/**
 * Compared against the display category after it is uppercased in mapOfferType.
 */
private const val MAX_OFFER_DISPLAY_CATEGORY = "MAXOFFERS"
private const val MAX_PERK_DISPLAY_CATEGORY = "MAXPERKS"

/**
 * The output lists groups first, in the order each group id was first seen, because mutableMapOf
 * keeps insertion order. Standalone offers follow in response order.
 */
fun mapOffersResponseToDomain(offersResponse: GetOffersResponse, singleSignOnToken: String): List<Offer> {
    val groupOffersWithGroupId = mutableMapOf<String, MutableList<OfferDetails>>()
    // A null customerOffers throws here, outside the per-offer try, so the whole call fails. A
    // null status or any casing of "DISABLED" removes the offer before mapping.
    val standaloneOffers = offersResponse.customerOffers!!
        .filter { offer -> offer.status != null && !offer.status.equals("DISABLED", ignoreCase = true) }
        .mapNotNull { offer ->
            try {
                // A missing, empty or whitespace-only group id makes the offer standalone. The
                // standalone Offer keeps that id exactly as it came.
                val groupId = offer.offer!!.groupId.orEmpty()
                val offerDetails = mapOfferDetailsResponseToDomain(offer, singleSignOnToken)
                if (groupId.isNotBlank()) {
                    if (!groupOffersWithGroupId.containsKey(groupId)) {
                        groupOffersWithGroupId[groupId] = mutableListOf()
                    }
                    groupOffersWithGroupId[groupId]?.add(offerDetails)
                    // Grouped details return null, so mapNotNull leaves them out here. They are
                    // added back when the groups are turned into Offers below.
                    null
                } else {
                    Offer(groupId, listOf(offerDetails), offerDetails.mapStandardOfferTileType())
                }
            } catch (t: Throwable) {
                // Throwable is caught, so the !! checks in the mapping functions only drop this
                // one offer.
                Timber.e(t, "Error mapping an offer ${offer.offerId}. Ignoring offer")
                null
            }
        }
    // Grouped offers come before the standalone ones
    return groupOffersWithGroupId.map {
        // For example, group "G1" with three details becomes CHOOSEOFFER, while a group with one
        // detail becomes REGULAR.
        Offer(it.key, it.value, it.value.mapChooseOfferTileType())
    } + standaloneOffers
}

fun mapOffersResponseToCategorisedOffers(
    offersResponse: GetOffersResponse,
    singleSignOnToken: String,
    dfdEnabled: Boolean
): List<OfferCategory> {
    val offers = mapOffersResponseToDomain(offersResponse, singleSignOnToken)
    val retVal = HashMap<String, LinkedHashSet<Offer>>()
    val offerDisplaySortOrderByCategory = HashMap<String, Int>()
    // Hidden and activated are created before the loop, so both appear in the result even when
    // they are empty.
    retVal[HIDDEN_OFFERS_DISPLAY_CATEGORY_NAME] = linkedSetOf()
    offerDisplaySortOrderByCategory[HIDDEN_OFFERS_DISPLAY_CATEGORY_NAME] = HIDDEN_OFFERS_SORT_ORDER
    retVal[ACTIVATED_OFFERS_DISPLAY_CATEGORY_NAME] = linkedSetOf()
    offerDisplaySortOrderByCategory[ACTIVATED_OFFERS_DISPLAY_CATEGORY_NAME] =
        ACTIVATED_OFFERS_SORT_ORDER
    // Expired offers are skipped completely. Disabled is checked before activated, so an offer
    // that is both goes to hidden.
    offers.filterNot { it.isExpired }.forEach { offer ->
        when {
            offer.isDisabled ->
                retVal[HIDDEN_OFFERS_DISPLAY_CATEGORY_NAME]?.add(offer)

            offer.isActivated ->
                retVal[ACTIVATED_OFFERS_DISPLAY_CATEGORY_NAME]?.add(offer)

            else -> offer.offerDetails.forEach { offerDetails ->
                //conditions to ignore offer
                if (offerDetails.styleTemplate != OfferStyleTemplate.UNKNOWN) {
                    // Each detail with a known style template adds the whole Offer to that
                    // detail's category. A group whose details point to two categories appears in
                    // both. The LinkedHashSet keeps one copy per category, in the order offers
                    // were first added.
                    val displayCategory: String = offerDetails.displayCategory
                    val displaySortOrder: Int = offerDetails.displaySortPriority
                    if (!retVal.containsKey(displayCategory)) {
                        retVal[displayCategory] = linkedSetOf()
                    }
                    retVal[displayCategory]?.add(offer)
                    // Each category keeps the smallest priority among its details. For example,
                    // priorities 5 then 3 leave the category at 3.
                    when {
                        !offerDisplaySortOrderByCategory.containsKey(displayCategory) ->
                            offerDisplaySortOrderByCategory[displayCategory] = displaySortOrder

                        offerDisplaySortOrderByCategory[displayCategory]!! > displaySortOrder ->
                            offerDisplaySortOrderByCategory[displayCategory] = displaySortOrder
                    }
                }
            }
        }
    }

    val offerCategoryList: MutableList<OfferCategory> = mutableListOf()

    // Every key already has a sort order, so the ?: 0 below never applies to keys from this map.
    // Categories with equal sort orders come out in HashMap iteration order, which is unspecified.
    retVal.keys.sortedBy { offerDisplaySortOrderByCategory[it] }.forEach { category ->
        val sortOrder = offerDisplaySortOrderByCategory[category] ?: 0
        val offerCategoryOfferList = retVal[category]?.toMutableList() ?: mutableListOf()
        // Works out whether this category has an offer to flag as new; see hasNewOffer.
        val hasNewOffer = retVal[category]?.toMutableList()?.let { hasNewOffer(it) } ?: false
        offerCategoryList.add(
            OfferCategory(
                category,
                sortOrder,
                offerCategoryOfferList,
                hasNewOffer
            )
        )
    }
    return sortOffersWithDisplayPriorityAndDaysRemaining(offerCategoryList, dfdEnabled)
}

/**
 * The fuel category is matched by display name and left out unless dfdEnabled is true. Offers from
 * mapOffersResponseToDomain always have at least one detail, so offerDetails[0] exists for them.
 */
fun sortOffersWithDisplayPriorityAndDaysRemaining(
    retVal: List<OfferCategory>,
    dfdEnabled: Boolean
): List<OfferCategory> =
    buildList {
        retVal.forEach { offerCategory ->
            if (dfdEnabled || offerCategory.displayName != FUEL_OFFERS_DISPLAY_CATEGORY_NAME) {
                // Activated and hidden offers sort by days remaining only, fewest first.
                when (offerCategory.displayName) {
                    ACTIVATED_OFFERS_DISPLAY_CATEGORY_NAME,
                    HIDDEN_OFFERS_DISPLAY_CATEGORY_NAME,
                    -> offerCategory.copy(
                        offers = offerCategory.offers.sortedBy { offer ->
                            offer.offerDetails[0].daysRemaining
                        }.toMutableList()
                    )

                    else -> {
                        // When dfdEnabled is true, offers sort by horizontal priority, and ties
                        // are broken by days remaining. Otherwise they sort by days remaining
                        // alone.
                        if (dfdEnabled) {
                            offerCategory.copy(
                                offers = offerCategory.offers.sortedWith(
                                    compareBy(
                                        {
                                            // Details with no horizontal priority default to 9997
                                            // (see mapOfferDetailsResponseToDomain), so they come
                                            // after any smaller explicit priority.
                                            offer ->
                                            offer.offerDetails[0].horizontalSortPriority
                                        },
                                        { offer ->
                                            offer.offerDetails[0].daysRemaining
                                        }
                                    )
                                ).toMutableList()
                            )
                        } else {
                            offerCategory.copy(
                                offers = offerCategory.offers.sortedBy { offer ->
                                    offer.offerDetails[0].daysRemaining
                                }.toMutableList()
                            )
                        }
                    }
                }.let(::add)
            }
        }
    }

/**
 * Offers whose first detail uses the FUELTRACKER template are ignored. The result is true if any
 * remaining offer has at least one AVAILABLE detail, and false for an empty list.
 */
fun hasNewOffer(offerList: List<Offer>): Boolean {
    return offerList.filterNot { offer ->
        (offer.offerDetails.firstOrNull()?.styleTemplate ?: OfferStyleTemplate.UNKNOWN) ==
            OfferStyleTemplate.FUELTRACKER
    }.any { offer ->
        offer.offerDetails.any {
            it.offerStatus == OfferStatus.AVAILABLE
        }
    }
}

// Single offers keep their docket tile type, everything else is shown as a regular tile
private fun OfferDetails.mapStandardOfferTileType() = when (offerType) {
    OfferType.DOCKETDEAL -> OfferType.DOCKETDEAL
    OfferType.FUELDOCKET -> OfferType.FUELDOCKET
    else -> OfferType.REGULAR
}

private fun List<OfferDetails>.mapChooseOfferTileType(): OfferType = when {
    size > 1 -> OfferType.CHOOSEOFFER
    else -> OfferType.REGULAR
}

@Suppress("LongMethod")
fun mapOfferDetailsResponseToDomain(
    rawOffer: RawOffer,
    singleSignOnToken: String
): OfferDetails = with(rawOffer.offer!!) {
    val offerType = mapOfferType(rawOffer)
    OfferDetails(
        offerId = rawOffer.offerId!!,
        offerType = offerType,
        displayCategory = displayCategory.orEmpty(),
        displaySortPriority = displaySortPriority ?: 0,
        horizontalSortPriority = horizontalSortPriority ?: 9997,
        offerStatus = mapOfferStatus(rawOffer),
        propositionId = rawOffer.propositionId,
        startDate = rawOffer.startDate!!.toInstant(),
        endDate = rawOffer.endDate!!.toInstant(),
        isHidden = rawOffer.hidden!!,
        images = images.orEmpty(),
        partnerCode = licensees?.filterNotNull()?.mapPartnerCode(),
        callToActions = callToActions.orEmpty().filterNotNull().mapCallToActions(singleSignOnToken),
        offerDescription = appOfferShortDescription.orEmpty(),
        offerLongDescription = appOfferLongDescription.orEmpty(),
        offerTitle = appOfferTitle.orEmpty(),
        termsCondition = terms.orEmpty(),
        daysRemaining = rawOffer.mapRemainingDays(offerType),
        isActivationRequired = activationRequiredFlag ?: true,
        appOfferSecondaryText = appOfferSecondaryText,
        appOfferSecondaryLink = appOfferSecondaryLink.mapSingleSignOnUrl(singleSignOnToken),
        styleTemplate = OfferStyleTemplate.mapTo(styleTemplate),
        personalisations = personalisations.orEmpty().filterNotNull(),
        productOffer = productOffer,
        isProductOffer = isProductOfferPresent ?: false,
    )
}

fun mapOfferType(rawOffer: RawOffer): OfferType {
    val offer = rawOffer.offer!!
    // The display category is checked first, so a "docketdeal" category gives DOCKETDEAL even when
    // the style template is FUELDOCKET. Uppercasing uses a fixed Australian locale, so the result
    // does not depend on the device locale.
    return when (offer.displayCategory?.uppercase(SydarexLocale.Australia.locale)) {
        OfferType.WELCOMEOFFER.name -> OfferType.WELCOMEOFFER
        MAX_OFFER_DISPLAY_CATEGORY -> OfferType.MAX_OFFER
        OfferType.DOCKETDEAL.name -> OfferType.DOCKETDEAL
        MAX_PERK_DISPLAY_CATEGORY -> OfferType.MAX_PERK
        else -> when {
            offer.styleTemplate == "FUELDOCKET" -> OfferType.FUELDOCKET

            offer.isDigitalCoupon == true ->
                if (rawOffer.startDate!!.toInstant().isBefore(Instant.now().atZone(ZoneId.systemDefault()).toInstant())) {
                    OfferType.AVAILABLEBOOSTER
                } else {
                    OfferType.FUTUREBOOSTER
                }

            // Style-template checks only run after the display category, digital coupon and CSS
            // checks have failed to match.
            offer.isCssOffer == true -> OfferType.CSS
            offer.styleTemplate == "HIDEEXPIRYDATE" -> OfferType.LONGTERM
            else -> OfferType.REGULAR
        }
    }
}

fun mapOfferStatus(offer: RawOffer): OfferStatus {
    return try {
        // Any exception gives AVAILABLE, for example a null status, a name that is not an
        // OfferStatus, or a null hidden flag.
        val status = OfferStatus.valueOf(offer.status!!.uppercase(SydarexLocale.Australia.locale))
        when (status) {
            // Activated and expired offers keep their status even when hidden. Any other status
            // becomes DISABLED when hidden, so "available" with hidden=true maps to DISABLED.
            OfferStatus.ACTIVATED, OfferStatus.EXPIRED -> status
            else -> if (offer.hidden!!) OfferStatus.DISABLED else status
        }
    } catch (e: Exception) {
        Timber.e(e, "Offer [${offer.offerId}] status ${offer.status} invalid, falling back to AVAILABLE")
        OfferStatus.AVAILABLE
    }
}

/**
 * Only the first licensee's code is used, and an empty list gives null.
 */
private fun List<OfferDetailsResponse.LicenseeResponse>.mapPartnerCode() = firstOrNull()?.code

/**
 * Type and label are copied unchanged, and each URL is rewritten with the single sign-on token.
 */
private fun List<CallToAction>.mapCallToActions(singleSignOnToken: String) = map { callToAction ->
    CallToAction(
        type = callToAction.type,
        label = callToAction.label,
        url = callToAction.url.mapSingleSignOnUrl(singleSignOnToken),
    )
}
