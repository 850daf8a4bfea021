package com.dorredor.android.sydarex.presentation.redeem

import android.net.Uri
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.memberHome
import com.dorredor.android.sydarex.nextLink
import com.dorredor.android.sydarex.presentation.settings.component
import com.dorredor.android.sydarex.tapTile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OtherRedemptionsTest {

    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    @Test
    fun theRedemptionTilesOpenTheirLinksWithTheSingleSignOnToken() {
        val home = app.memberHome()
        // The home tab fetches the token with the offers; a tile tapped before that opens its link without one
        app.until("the single sign-on token") { component.singleSignOnRepository.cachedSSOToken.isNotEmpty() }
        val opened = listOf("Gift Cards", "Rewards Store", "Travel", "Velocity Points").map { tile ->
            app.tapTile(home.findViewById(R.id.redeemPointsRecycler), tile)
            Uri.parse(app.nextLink(home))
        }
        // The member's own sites carry the single sign-on token, one and the same; Velocity's doesn't
        val token = opened[0].getQueryParameter("ecnt")
        assertTrue(!token.isNullOrBlank())
        assertEquals(
            listOf("https://www.sydarex.com.au/gift-cards?ecnt=$token", "https://www.sydarex.com.au/rewards?ecnt=$token",
                "https://travel.sydarex.com.au/?ecnt=$token", "https://velocity.example/points"),
            opened.map { it.toString() }
        )
    }
}
