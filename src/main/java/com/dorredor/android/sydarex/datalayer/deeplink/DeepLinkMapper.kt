/*
 * Turns an incoming link string and an optional action name into a DeepLink destination for
 * navigation. mapToDeepLink tests the URI against a fixed sequence of substring markers and
 * returns on the first match. Any link containing offer goes to handleOffers, which reads the
 * action and offerId query parameters. When the URI is null or matches nothing, or an offer link
 * resolves to null, the action string is tried through handleAction. isEdmDeepLink is a separate
 * test for https links that carry the EDM path.
 */
package com.dorredor.android.sydarex.datalayer.deeplink

import androidx.core.net.toUri
import com.dorredor.android.sydarex.domain.common.removeQueryParameter
import com.dorredor.android.sydarex.domain.common.model.AvailableOffersDeepLink
import com.dorredor.android.sydarex.domain.common.model.DeepLink
import com.dorredor.android.sydarex.domain.common.model.EDMDeepLink
import com.dorredor.android.sydarex.domain.common.model.MyCardDeepLink
import com.dorredor.android.sydarex.domain.common.model.NavigateToAddToWallet
import com.dorredor.android.sydarex.domain.common.model.NavigateToCloseAccount
import com.dorredor.android.sydarex.domain.common.model.NavigateToDfd
import com.dorredor.android.sydarex.domain.common.model.NavigateToDollarRedeem
import com.dorredor.android.sydarex.domain.common.model.NavigateToHomeDeepLink
import com.dorredor.android.sydarex.domain.common.model.NavigateToOfferSection
import com.dorredor.android.sydarex.domain.common.model.NavigateToRequestNotifications
import com.dorredor.android.sydarex.domain.common.model.NavigateToRewardsStore
import com.dorredor.android.sydarex.domain.common.model.NavigateToSettings
import com.dorredor.android.sydarex.domain.common.model.NavigateToShakeNShopGame
import com.dorredor.android.sydarex.domain.common.model.NavigateToSurveys
import com.dorredor.android.sydarex.domain.common.model.NavigateToVelocityAutoTransfer
import com.dorredor.android.sydarex.domain.common.model.OfferDetailsDeepLink
import com.dorredor.android.sydarex.domain.common.model.SettingsFuelToggleDeepLink

private const val HOME = "home"
private const val REPLACE_CARD = "replace-card"
private const val CLOSE_ACCOUNT = "close-account"
private const val VELOCITY_AUTO_TRANSFER = "velocity-auto-transfer"
private const val EDM_NAVIGATE_TO_HOME = "pub/acc"
private const val ACTION = "action"
private const val ACTION_ACTIVATE = "activate"
private const val ACTION_OPEN = "open"
private const val ACTION_DFD_SCROLL = "dfd_scroll"
private const val OFFER_ID = "offerId"
private const val REWARDS_STORE = "rewards-store"
private const val REQUEST_NOTIFICATIONS = "request-notifications"
private const val SURVEYS = "surveys"
private const val OFFERS_JUST_FOR_YOU = "offers-just-for-you"
private const val OFFERS_JUST_FOR_YOU_SECTION = "Offers just for you"
private const val OFFER = "offer"
private const val MY_OFFERS = "my-offers"
private const val SHAKE_N_SHOP = "shakenshop"
private const val FACEBOOK_DOLLAR_REDEEM_CAMPAIGN = "rewards/money-off-shop/redeem"
private const val ADD_TO_WALLET = "addToWallet"
/**
 * matches() requires the whole string to fit: the prefix, one word character, then one or more
 * digits and nothing after, so a trailing query or slash fails.
 */
private const val OFFER_DETAILS_REGEX = "(flybuys://offers/)\\w\\d+"
private const val SETTINGS_FUEL = "settings/fuel"

/**
 * True for strings starting with https that contain the EDM path anywhere, including inside a
 * query.
 */
internal val String.isEdmDeepLink get() = isNotEmpty() && this.startsWith("https") && this.contains(EDM_NAVIGATE_TO_HOME)

/**
 * Returns the first destination whose marker appears in the URI, else the action's mapping, else
 * null; either argument may be null.
 */
internal fun mapToDeepLink(action: String?, uri: String?): DeepLink? {
    var result: DeepLink? = null
    if(uri != null) {

        // Every branch below except the offer test checks this result of removeQueryParameter
        // rather than the raw uri.
        val uriWithoutQueryParameters = uri.removeQueryParameter()

        // Tested first and against the full string, so a link with offer anywhere, even in its
        // query, reaches handleOffers before any other marker is tried.
        if(uri.contains(OFFER)) {
            // an unresolved offer link falls back to the action
            handleOffers(uri)?.let { return it }
        } else if(uriWithoutQueryParameters.contains(SETTINGS_FUEL)) {
            return SettingsFuelToggleDeepLink(deepLinkUrl = uri.toUri())
        } else if(uriWithoutQueryParameters.contains(EDM_NAVIGATE_TO_HOME)) {
            return EDMDeepLink(deepLinkUrl = uri.toUri())
        } else if(uriWithoutQueryParameters.contains(CLOSE_ACCOUNT)) {
            return NavigateToCloseAccount(deepLinkUrl = uri.toUri())
        } else if (uriWithoutQueryParameters.contains(HOME)) {
            return NavigateToHomeDeepLink(deepLinkUrl = uri.toUri())
        } else if(uriWithoutQueryParameters.contains(REPLACE_CARD)) {
            return NavigateToSettings(deepLinkUrl = uri.toUri())
        } else if(uriWithoutQueryParameters.contains(SHAKE_N_SHOP)) {
            // These destinations carry no URL; only the marker match matters.
            return NavigateToShakeNShopGame()
        } else if(uriWithoutQueryParameters.contains(FACEBOOK_DOLLAR_REDEEM_CAMPAIGN)) {
            return NavigateToDollarRedeem()
        } else if(uriWithoutQueryParameters.contains(ADD_TO_WALLET)) {
            return NavigateToAddToWallet()
        } else if (uriWithoutQueryParameters.contains(VELOCITY_AUTO_TRANSFER)) {
            return NavigateToVelocityAutoTransfer(deepLinkUrl = uri.toUri())
        } else if (uriWithoutQueryParameters.contains(REWARDS_STORE)) {
            return NavigateToRewardsStore(deepLinkUrl = uri.toUri())
        } else if (uriWithoutQueryParameters.contains(REQUEST_NOTIFICATIONS)) {
            return NavigateToRequestNotifications()
        } else if(uriWithoutQueryParameters.contains(SURVEYS)) {
            return NavigateToSurveys()
        }
    }

    // Reached when the URI is null, matches no marker, or is an offer link that handleOffers
    // resolved to null.
    if (action != null) {
        result = handleAction(action)
    }
    return result
}

/**
 * Case-insensitive equality with the one known action name yields MyCardDeepLink; any other action
 * maps to null.
 */
private fun handleAction(action: String): DeepLink? {
    return when {
        action.equals("loggedInlPointsNotLoaded", ignoreCase = true) -> MyCardDeepLink()
        else -> null
    }
}

/**
 * Offer links are resolved in order: an offerId parameter, the bare offer-detail form, the
 * just-for-you section, then the available-offers list as a catch-all.
 */
private fun handleOffers(uriString: String): DeepLink? {
    val uri = uriString.toUri()
    return when {
        // contains checks the raw text, so if getQueryParameter then finds no offerId value the
        // let is skipped and null is returned.
        uriString.contains(OFFER_ID) -> {
            val action = uri.getQueryParameter(ACTION)
            val offerId = uri.getQueryParameter(OFFER_ID)
            offerId?.let {
                when (action) {
                    // open shows details without activating, e.g. ?offerId=A1&action=open gives an
                    // OfferDetailsDeepLink with offerId A1.
                    ACTION_OPEN -> {
                        OfferDetailsDeepLink(deepLinkUrl = uri, offerId = it)
                    }
                    // a missing action is treated as activate
                    ACTION_ACTIVATE, null -> {
                        OfferDetailsDeepLink(deepLinkUrl = uri, offerId = it, shouldActivate = true)
                    }

                    // dfd_scroll keeps only the offer id, not the URL.
                    ACTION_DFD_SCROLL -> {
                        NavigateToDfd(offerId = it)
                    }

                    else -> {
                        // An unrecognised action yields null, so mapToDeepLink falls back to
                        // handleAction.
                        null
                    }
                }
            }
        }
        uriString.matches(Regex(OFFER_DETAILS_REGEX)) -> {
            // The regex guarantees the text after the last slash is the id, e.g. A123.
            val offerId = uriString.substringAfterLast("/")
            OfferDetailsDeepLink(deepLinkUrl = uri, offerId = offerId)

        }
        // Both this marker and my-offers contain offer, which is how such links reach
        // handleOffers.
        uriString.contains(OFFERS_JUST_FOR_YOU) -> {
            NavigateToOfferSection(section = OFFERS_JUST_FOR_YOU_SECTION)
        }

        // This branch and the else give the same result, so any other offer link also opens the
        // available offers list.
        uriString.contains(MY_OFFERS) -> {
            AvailableOffersDeepLink(deepLinkUrl = uri)
        }
        else -> AvailableOffersDeepLink(deepLinkUrl = uri)
    }
}
