/*
 * Tests download, upload and throttling against a SurveyServerStandIn started for each test on
 * localhost. setUp gives the Robolectric network an internet capability, registers client
 * credentials and package "p1" at version 3 on the server, points the host property at it and
 * configures the SDK. Tests download the package, run it through runSurvey, and then poll the
 * server's recorded requests or the respondent row, because uploads finish off the test thread.
 * One test imports a damaged zip directly; another checks skipped downloads, stored versions and
 * token renewal.
 */
package com.brabelia.mobilesdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.ui.SurveyFrame
import com.brabelia.mobilesdk.ui.SurveyFrameConfig
import com.brabelia.mobilesdk.ui.SurveyFrameLifecycleListener
import com.brabelia.mobilesdk.ui.SurveyPage
import com.brabelia.mobilesdk.ui.questions.NumericQuestion
import com.brabelia.mobilesdk.ui.questions.TextQuestion
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.survey.SurveyServerStandIn
import java.io.File

/** Against the survey server stand-in on localhost: token, package download, respondent upload. */
@RunWith(RobolectricTestRunner::class)
class SurveySyncTest {
    /**
     * JUnit creates a new instance per test, so each test gets its own server, which tearDown
     * stops.
     */
    private val server = SurveyServerStandIn()
    private lateinit var serverId: String

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Gives the active network an internet capability so that the SDK sees the device as
        // online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        server.addClient("client", "secret")
        server.addPackage("p1", File(javaClass.getResource("/survey-package/configs.json")!!.toURI()).parentFile!!, 3)
        // The host property is set before configure() and configureAustralia run.
        System.setProperty("brabelia.host.australia", server.host())
        BrabeliaSDK.Setup(app).configure()
        BrabeliaServer.configureAustralia("client", "secret")
        serverId = BrabeliaServer.AUSTRALIA.serverId
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Answers Ann and 12, then calls next twice to finish. The errored callback rethrows, so a
     * script error fails the test.
     */
    private fun runSurvey(): String {
        var values: Map<String, String>? = null
        val pages = mutableListOf<SurveyPage>()
        val frame = SurveyFrame()
        frame.surveyFrameLifeCycleListener = object : SurveyFrameLifecycleListener {
            override fun onSurveyPageReady(page: SurveyPage) { pages.add(page) }
            override fun onSurveyFinished(page: SurveyPage, finished: Map<String, String>) { values = finished }
            override fun onSurveyErrored(page: SurveyPage, values: Map<String, String>, exception: Exception) = throw exception
            override fun onSurveyQuit(values: Map<String, String>) {}
        }
        frame.load(SurveyFrameConfig(serverId, "p1"))
        frame.start()
        (pages.last().questions[0] as TextQuestion).value = "Ann"
        (pages.last().questions[1] as NumericQuestion).setValue(12)
        frame.next()
        frame.next()
        // The !! calls fail the test if the run did not finish or reported no guid.
        return values!!["guid"]!!
    }

    /**
     * Polls every 50 ms for up to 20 s. A timeout does not throw here; the assertions that follow
     * fail instead.
     */
    private fun awaitUploads(count: Int) {
        val end = System.currentTimeMillis() + 20_000
        while (server.respondents.size < count && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    @Test
    fun downloadsAPackageAndUploadsTheRespondentOfARun() {
        val download = SurveySDK.downloadSurvey(serverId, "p1")
        assertTrue(download.exception.toString(), download.success)
        assertEquals(3, SurveySDK.getSurvey(serverId, "p1")!!.packageVersion)

        val guid = runSurvey()
        awaitUploads(1)
        // single() requires exactly one upload, and destructures it into survey id and request
        // body.
        val (surveyId, body) = server.respondents.single()
        assertEquals("p1", surveyId)
        assertTrue(body, body.contains("\"name_0\":\"Ann\"") && body.contains("\"age_0\":\"12\""))
        // an uploaded respondent is marked deleted, ready for cleanup
        assertEquals(null, DbContext.DbContextHolder.getInstance().getRespondent().getRespondent(serverId, "p1", guid))
    }

    @Test
    fun aRefusedUploadIsRetriedWithBackoff() {
        SurveySDK.downloadSurvey(serverId, "p1")
        // The server refuses the next upload once, with status 502.
        server.failuresLeft = 1
        server.failureStatus = 502 // a status outside the SDK's list, as a gateway answers
        val guid = runSurvey()
        val db = DbContext.DbContextHolder.getInstance().getRespondent()
        val end = System.currentTimeMillis() + 20_000
        // Waits until the SDK has recorded a failed attempt in the respondent row.
        while (db.getRespondent(serverId, "p1", guid)!!.uploadRetry == 0 && System.currentTimeMillis() < end) Thread.sleep(50)
        val failed = db.getRespondent(serverId, "p1", guid)!!
        assertEquals(1, failed.uploadRetry)
        // A next upload time in the future shows backoff rather than an immediate retry.
        assertTrue(failed.nextUploadTime.after(java.util.Date()))
        // The refused upload was not recorded, and no retry has reached the server yet.
        assertEquals(0, server.respondents.size)
    }

    @Test
    fun aDamagedPackageArchiveIsNotImported() {
        val configs = File(javaClass.getResource("/survey-package/configs.json")!!.toURI()).readBytes()
        val bytes = java.io.ByteArrayOutputStream()
        java.util.zip.ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(java.util.zip.ZipEntry("configs.json").apply {
                // With STORED and an explicit size and CRC, the entry data is written as raw
                // bytes, so the content can be found in the archive bytes.
                method = java.util.zip.ZipEntry.STORED
                size = configs.size.toLong()
                crc = java.util.zip.CRC32().apply { update(configs) }.value
            })
            zip.write(configs)
        }
        // one byte of the stored entry damaged: its CRC no longer matches
        val damaged = bytes.toByteArray().also { it[String(it, Charsets.ISO_8859_1).indexOf(String(configs, Charsets.ISO_8859_1)) + 1]++ }
        val archive = File.createTempFile("package", ".zip").apply { writeBytes(damaged) }
        val packages = com.brabelia.mobilesdk.core.CoreContext.CoreContextAccessor.requireInstance().packages
        // The import must fail with an IOException instead of installing the damaged package.
        assertThrows(java.io.IOException::class.java) { packages.importPackage(android.net.Uri.fromFile(archive), serverId, "p1", 3) }
    }

    @Test
    fun downloadsAreThrottledSendTheStoredVersionAndRenewAnExpiredToken() {
        // A 900 s lifetime equals the 15-minute margin, so each token counts as expired at once
        // and the next real download fetches a new one.
        server.tokenLifetime = 900 // the SDK keeps a token until 15 minutes before it expires
        assertTrue(SurveySDK.downloadSurvey(serverId, "p1").success)
        // The second call succeeds without sending any request.
        assertTrue(SurveySDK.downloadSurvey(serverId, "p1").success) // within a second: skipped
        Thread.sleep(1100)
        assertTrue(SurveySDK.downloadSurvey(serverId, "p1").success)
        // The first request sends -1 because no version is stored yet; the third sends the stored
        // version 3.
        assertEquals(listOf("-1", "3"), server.packageRequests)
        // Two tokens: one for each download that reached the server.
        assertEquals(2, server.tokens.size)
    }
}
