/*
 * Starts a survey server once for the class, points the app at it through a system property, then
 * drives one offer activation end to end. The server is given a client, the survey package fb, and
 * a program whose script downloads fb and starts it on the offerActivation event. The test waits
 * for the SDK to hold the survey before activating. Activation runs through ActivateOfferUseCase
 * on an available offer read from the offer repository. The feedback sheet it opens is answered
 * page by page, and the upload reaching the server is checked for the rating and the comment.
 */
package com.dorredor.android.sydarex.presentation.feedback

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brabelia.mobilesdk.BrabeliaServer
import com.brabelia.mobilesdk.SurveySDK
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.domain.offers.model.OfferStatus
import com.dorredor.android.sydarex.domain.offers.usecase.ActivateOfferUseCase_Factory
import com.dorredor.android.sydarex.domain.offers.usecase.ActivationSource
import com.dorredor.android.sydarex.domain.offers.usecase.ActivationSuccess
import com.dorredor.android.sydarex.forsta.ForstaUseCase
import com.dorredor.android.sydarex.presentation.settings.component
import com.dorredor.android.sydarex.presentation.settings.openSettingsTab
import com.dorredor.android.sydarex.utils.SydarexCustomField
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.survey.SurveyServerStandIn
import java.io.File

/**
 * A trigger program on the survey server stand-in opens the feedback sheet when the member
 * activates an offer; the answers are stored and the respondent uploaded.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackSurveyTest {

    companion object {
        /**
         * Shared by every test in the class; set in startSurveyServer before any test runs.
         */
        private lateinit var surveys: SurveyServerStandIn

        /** The survey host is a setting SydarexApp reads when it starts: this machine's stand-in. */
        @BeforeClass
        @JvmStatic
        fun startSurveyServer() {
            surveys = SurveyServerStandIn()
            System.setProperty("brabelia.host.australia", surveys.host())
        }

        @AfterClass
        @JvmStatic
        fun stopSurveyServer() {
            // Cleared first, so later test classes do not see this host.
            System.clearProperty("brabelia.host.australia")
            surveys.stop()
        }
    }

    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    @Test
    fun anOfferActivationOpensTheFeedbackSurveyWhoseAnswersAreUploaded() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network is given the internet capability, so connectivity checks on it pass.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        surveys.addClient("YOUR_BRABELIA_CLIENT_ID", "YOUR_BRABELIA_CLIENT_SECRET")
        // The package comes from the folder holding configs.json on the test classpath; the !!
        // fails if that resource is missing.
        surveys.addPackage("fb", File(javaClass.getResource("/feedback-survey/configs.json")!!.toURI()).parentFile!!, 1)
        surveys.addProgram("stub-program-key", 1, mapOf(1L to "sdk().downloadSurvey('fb');" +
            "sdk().events.on('offerActivation', function(data) { sdk().startSurvey('fb', {}); });"))

        val main = app.openSettingsTab()
        // The survey is present only once the program's script has run, so activation waits for
        // it.
        app.until("the program's survey downloaded") { SurveySDK.getSurvey(BrabeliaServer.AUSTRALIA.serverId, "fb") != null }

        // The offers tab loads the categories an activation moves the offer between
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.home_menu_offers
        // The carousel tagged Activated offers shows that the offers tab has loaded.
        app.until("the activated offers carousel") { main.window.decorView.findViewWithTag<View>("Activated offers") != null }
        val offers = component.offerRepository
        var available: OfferDetails? = null
        // Picks the first offer group with exactly one detail, where that detail is AVAILABLE;
        // errors are ignored and leave available null.
        offers.getOffers().subscribe({ list ->
            list.firstOrNull { it.offerDetails.size == 1 && it.offerDetails[0].offerStatus == OfferStatus.AVAILABLE }?.let { available = it.offerDetails[0] }
        }, {})
        app.until("an offer to activate") { available != null }
        var result: Any? = null
        ActivateOfferUseCase_Factory.newInstance(component.analyticsRepository, offers, component.notificationViewContentRepository, ForstaUseCase())
            .execute(available!!, ActivationSource.Tile).subscribe({ result = it }, { result = it })
        app.until("the offer activated") { result != null }
        assertTrue(result.toString(), result is ActivationSuccess)

        var sheet: FeedbackBottomSheetFragment? = null
        app.until("the feedback sheet") {
            // The sheet counts as shown once its header has text from the survey.
            sheet = main.supportFragmentManager.findFragmentByTag("FeedbackBottomSheetFragment") as FeedbackBottomSheetFragment?
            sheet?.view?.findViewById<TextView>(R.id.headerText)?.text?.isNotEmpty() == true
        }
        val view = sheet!!.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.errorLayout).visibility)
        assertEquals("How was your visit?", view.findViewById<TextView>(R.id.headerText).text.toString())

        // Next without a face chosen: the survey asks for one
        view.findViewById<View>(R.id.primaryButton).performClick()
        app.until("the selection error") { view.findViewById<TextView>(R.id.selectionError).text.toString() == "Please choose an answer." }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.selectionError).visibility)

        // The fourth face becomes rating_0 4 in the uploaded answers.
        view.findViewById<View>(R.id.button_faces_four).performClick()
        view.findViewById<View>(R.id.primaryButton).performClick()
        app.until("the comment page") { view.findViewById<TextView>(R.id.headerText).text.toString() == "What made it so?" }
        // The comment goes into the EditText inside the custom field.
        view.findViewById<SydarexCustomField>(R.id.feedbackField).findViewById<EditText>(R.id.customEditText).setText("Friendly staff")
        view.findViewById<View>(R.id.primaryButton).performClick()
        app.until("the sheet closed") { main.supportFragmentManager.findFragmentByTag("FeedbackBottomSheetFragment") == null }

        // Polls every 100 ms for up to 60 seconds for the upload, which may arrive after the sheet
        // closes.
        val end = System.currentTimeMillis() + 60_000
        while (surveys.respondents.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(100)
        // single() fails unless exactly one respondent was uploaded.
        val (surveyId, body) = surveys.respondents.single()
        assertEquals("fb", surveyId)
        assertTrue(body, body.contains("\"rating_0\":\"4\"") && body.contains("Friendly staff"))
    }
}
