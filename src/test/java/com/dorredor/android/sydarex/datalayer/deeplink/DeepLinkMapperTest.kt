/*
 * Checks mapToDeepLink, which turns an optional action string and an optional URI into a deep-link
 * type, or null when neither matches.
 */
package com.dorredor.android.sydarex.datalayer.deeplink

import com.dorredor.android.sydarex.domain.common.model.MyCardDeepLink
import com.dorredor.android.sydarex.domain.common.model.NavigateToCloseAccount
import com.dorredor.android.sydarex.domain.common.model.NavigateToDfd
import com.dorredor.android.sydarex.domain.common.model.OfferDetailsDeepLink
import com.dorredor.android.sydarex.domain.common.model.SettingsFuelToggleDeepLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkMapperTest {

    @Test
    fun offerLinksOpenActivateByDefaultOrScrollToTheDocket() {
        // The offers route reads offerId and action from the query: action=open gives
        // shouldActivate false, no action gives true, and dfd_scroll gives NavigateToDfd with the
        // same id.
        val open = mapToDeepLink(null, "sydarex://offers?offerId=A1&action=open") as OfferDetailsDeepLink
        assertEquals("A1" to false, open.offerId to open.shouldActivate)
        val activate = mapToDeepLink(null, "sydarex://offers?offerId=A1") as OfferDetailsDeepLink
        assertEquals("A1" to true, activate.offerId to activate.shouldActivate)
        assertEquals("A1", (mapToDeepLink(null, "sydarex://offers?offerId=A1&action=dfd_scroll") as NavigateToDfd).offerId)
    }

    @Test
    fun otherRoutesMatchWithoutTheirQueryAndTheActionIsTheFallback() {
        // The utm_source query does not stop the settings/fuel path from matching.
        assertTrue(mapToDeepLink(null, "sydarex://settings/fuel?utm_source=edm") is SettingsFuelToggleDeepLink)
        assertTrue(mapToDeepLink(null, "sydarex://close-account") is NavigateToCloseAccount)
        // An offers link with an unknown action does not match, so the first argument decides,
        // here MyCardDeepLink.
        assertTrue(mapToDeepLink("loggedInlPointsNotLoaded", "sydarex://offers?offerId=A1&action=later") is MyCardDeepLink)
        // An unknown action with no URI gives null.
        assertNull(mapToDeepLink("somethingElse", null))
    }
}
