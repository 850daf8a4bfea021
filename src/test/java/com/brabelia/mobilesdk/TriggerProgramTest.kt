/*
 * Downloads trigger program "K" from a SurveyServerStandIn and checks that its scenario scripts
 * react to app events. The test gives the network an internet capability and puts three scripts
 * for the program on the server. It marks contact c1 eligible for survey p2, registers client
 * credentials and configures the SDK. A ProgramCallback records each started survey config and
 * each scenario load or error result. After the download, the test fires events through
 * TriggerSDK.notifyEvent and checks a direct survey start, a start gated by a CFR check and a
 * journey record uploaded as custom data.
 */
package com.brabelia.mobilesdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.brabelia.mobilesdk.trigger.ProgramCallback
import com.brabelia.mobilesdk.trigger.TriggerInfo
import com.brabelia.mobilesdk.ui.SurveyFrameConfig
import com.brabelia.mobilesdk.web.SurveyWebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.survey.SurveyServerStandIn

/** Against the survey server stand-in: a downloaded program's scenario script opens a survey on an app event. */
@RunWith(RobolectricTestRunner::class)
class TriggerProgramTest {
    private val server = SurveyServerStandIn()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aScenarioScriptStartsASurveyOnAnAppEvent() {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // Script 1 starts p1 on offerActivation, script 2 starts p2 only when the CFR check
        // returns eligible, and script 3 starts a journey and sends a visit record.
        server.addProgram("K", 2, mapOf(1L to
            "sdk().events.on('offerActivation', function(data) { sdk().startSurvey('p1', { offer: data.offer }); });",
            2L to "sdk().onCFR('p2', function(result) { if (result.status == 'eligible') sdk().startSurvey('p2', {}); });" +
                "sdk().events.on('fuel', function(data) { sdk().checkCFR('p2', data.contact, {}); });",
            3L to "sdk().events.on('visit', function(data) { sdk().journey.start(42, 'visit', 'visits'); sdk().journey.send('visits', { page: data.page }); });"))
        // Only c1 is eligible for p2, so the check for c2 must not start a survey.
        server.addEligibleContact("p2", "c1")
        server.addClient("client", "secret")
        System.setProperty("brabelia.host.australia", server.host())
        BrabeliaSDK.Setup(app).configure()
        BrabeliaServer.configureAustralia("client", "secret")
        val serverId = BrabeliaServer.AUSTRALIA.serverId

        val started = mutableListOf<SurveyFrameConfig>()
        val errors = mutableListOf<Exception?>()
        // The callback is set before the download, so each script's onScenarioLoad is recorded.
        TriggerSDK.setCallback(serverId, "K", object : ProgramCallback {
            override fun onSurveyStart(config: SurveyFrameConfig) { started.add(config) }
            override fun onWebSurveyStart(fragment: SurveyWebViewFragment) {}
            override fun onSurveyDownloadCompleted(triggerInfo: TriggerInfo, surveyId: String, exception: Exception?) {}
            override fun onScenarioLoad(triggerInfo: TriggerInfo, exception: Exception?) { errors.add(exception) }
            override fun onScenarioError(triggerInfo: TriggerInfo, exception: Exception?) { errors.add(exception) }
            override fun onAppFeedback(triggerInfo: TriggerInfo, data: Map<String, String>) {}
        })
        val download = TriggerSDK.download(serverId, "K")
        assertTrue(download.exception.toString(), download.success)
        // Three nulls: each of the three scripts loaded without an exception.
        assertEquals(listOf<Exception?>(null, null, null), errors)

        TriggerSDK.notifyEvent("offerActivation", mapOf("offer" to "fuel"))
        // single() runs right after notifyEvent, so the script must have started p1 before
        // notifyEvent returned.
        val config = started.single()
        assertEquals("p1", config.surveyId)
        assertEquals("K", config.programKey)
        // The custom data comes from the object the script passed, built from the event's data.
        assertEquals("fuel", config.customData["offer"])

        // a CFR check answers the script, which opens a survey only for an eligible contact
        TriggerSDK.notifyEvent("fuel", mapOf("contact" to "c2"))
        TriggerSDK.notifyEvent("fuel", mapOf("contact" to "c1"))
        val end = System.currentTimeMillis() + 10_000
        // The CFR answers arrive off the test thread, so the test waits for a second start. The
        // extra 300 ms lets a wrong start for c2 show up before the assertion.
        while (started.size < 2 && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(300)
        assertEquals(listOf("p1", "p2"), started.map { it.surveyId })

        // a journey record sent by a script is uploaded to the hub's custom data
        TriggerSDK.notifyEvent("visit", mapOf("page" to "home"))
        // This wait ends 10 s after the earlier deadline.
        while (server.customData.isEmpty() && System.currentTimeMillis() < end + 10_000) Thread.sleep(20)
        val (table, body) = server.customData.single()
        // The table path joins the id and the table name given to journey.start.
        assertEquals("42/visits", table)
        assertTrue(body, body.contains("\"page\"") && body.contains("\"home\""))
    }
}
