/*
 * Builds a SurveyDashboardResponse of six providers, each lacking or altering one thing, maps it
 * with mapSurveyDashboardResponseToDomainProviders, and checks which providers survive and how the
 * first is filled in.
 */
package com.dorredor.android.sydarex.datalayer.surveys

import com.dorredor.android.sydarex.datalayer.surveys.model.SurveyDashboardResponse
import com.dorredor.android.sydarex.datalayer.surveys.model.SurveyDashboardResponse.Identifiers
import com.dorredor.android.sydarex.datalayer.surveys.model.SurveyDashboardResponse.Link
import com.dorredor.android.sydarex.datalayer.surveys.model.SurveyDashboardResponse.ProviderResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The survey carousel rests on this: each provider is kept or dropped on its own. */
class SurveyMapperTest {

    /**
     * Every provider gets a description, duration, upper-cased title and one detail-tile
     * identifier; only name, type, urls and images vary per case.
     */
    private fun provider(name: String, type: String = "Survey", urls: List<Link>, images: List<Link>) = ProviderResponse(
        name = name, type = type, urls = urls, description = "About $name", duration = "5 min", images = images,
        title = name.uppercase(), tileInText = "Open", tileOutText = null, header = null,
        identifiers = listOf(Identifiers("$name-survey-detail-tile", "Detail Tile"))
    )

    /**
     * links holds the ACTION and information URLs and images holds logo, small logo and value
     * proposition image, the full set a provider needs to be kept.
     */
    private val links = listOf(Link("ACTION", "https://surveys.example/a"), Link("information", "https://surveys.example/i"))
    private val images = listOf(Link("logo", "https://img.example/l"), Link("small logo", "https://img.example/s"),
        Link("value proposition image", "https://img.example/v"))

    @Test
    fun providersMissingALinkOrOfAnotherTypeAreDroppedAndTheOthersKept() {
        // Expected drops: noaction lacks the ACTION link, nologo lacks the logo, offer has type
        // Offer, and spaced has an action URL containing a space.
        val providers = SurveyDashboardResponse(listOf(
            provider("kept", urls = links, images = images),
            provider("noaction", urls = links.drop(1), images = images),
            provider("nologo", urls = links, images = images.drop(1)),
            provider("offer", type = "Offer", urls = links, images = images),
            provider("spaced", urls = listOf(Link("ACTION", "https://surveys.example/a b")) + links.drop(1), images = images),
            provider("banner", urls = links, images = images + Link("detail view", "https://img.example/b"))
        )).mapSurveyDashboardResponseToDomainProviders()

        // Survivors keep their input order.
        assertEquals(listOf("kept", "banner"), providers.map { it.name })
        val kept = providers[0]
        assertEquals("https://surveys.example/a", kept.surveyLink.toString())
        assertEquals("kept-survey-detail-tile", kept.detailTileIdentifierId)
        // A null header becomes an empty string, and with no detail view image providerBanner
        // stays null.
        assertEquals("", kept.header)
        assertNull(kept.providerBanner)
        // The detail view image becomes the banner.
        assertEquals("https://img.example/b", providers[1].providerBanner.toString())
    }
}
