/*
 * Checks mapping the app configuration to a start-up status on a fixed calendar day, covering
 * forced and recommended updates and message filtering, and the version checks that gate features.
 */
package com.dorredor.android.sydarex.datalayer.startup

import com.dorredor.android.sydarex.datalayer.startup.mapper.isFeatureEnabled
import com.dorredor.android.sydarex.datalayer.startup.mapper.isFeatureEnabledDefaultTrue
import com.dorredor.android.sydarex.datalayer.startup.mapper.mapAppConfigurationToStartupStatus
import com.dorredor.android.sydarex.datalayer.startup.model.AppConfigurationResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.GregorianCalendar

class StartupMapperTest {

    private val config = Gson().fromJson(
        """{"minimum_android_version":"1.2.0","recommended_android_version":"1.10.0",
           "messages":[
             {"id":1,"title":"Now","message":"m","image":{"type":"banner","url":"u"}},
             {"id":2,"title":"Ignored","message":"m","image":{"type":"banner","url":"u"}},
             {"id":3,"title":"Over","message":"m","image":{"type":"banner","url":"u"},"end_time":"2020-01-01T00:00:00+0000"}
           ]}""",
        AppConfigurationResponse::class.java
    )
    /**
     * Calendar months count from zero, so 0 is January.
     */
    private val now: Calendar = GregorianCalendar(2026, 0, 10)

    @Test
    fun versionsCompareByNumberAndADismissalHidesTheRecommendationForThatDay() {
        // App 1.9.0 against minimum 1.2.0 and recommended 1.10.0: compared part by part, 9 is
        // below 10, so the recommendation shows though a text comparison would put 1.9.0 after
        // 1.10.0. Message 2 is in the dismissed set and message 3 ended before now, leaving only
        // 1.
        val status = mapAppConfigurationToStartupStatus(config, "1.9.0", now, null, setOf(2))
        assertFalse(status.forceUpdateStatus.updateAvailable)
        assertTrue(status.recommendedUpdateStatus.updateAvailable)
        assertEquals(listOf(1), status.messages.map { it.id })

        // 1.1.9 is below the minimum 1.2.0 because 1 is below 2 in the second part.
        assertTrue(mapAppConfigurationToStartupStatus(config, "1.1.9", now, null, null).forceUpdateStatus.updateAvailable)
        // A dismissal stamped with the same day as now hides the recommendation.
        assertFalse(mapAppConfigurationToStartupStatus(config, "1.9.0", now, "2026-01-10", null).recommendedUpdateStatus.updateAvailable)
    }

    @Test
    fun featuresNeedAMinimumVersionNotAboveTheApp() {
        // The receiver is the feature's minimum version and the argument the app's: equal passes,
        // higher fails, and null fails unless the DefaultTrue variant is used, where an empty
        // string still fails.
        assertTrue("2.0.0".isFeatureEnabled("2.0.0"))
        assertFalse("2.0.1".isFeatureEnabled("2.0.0"))
        assertFalse(null.isFeatureEnabled("2.0.0"))
        assertTrue(null.isFeatureEnabledDefaultTrue("2.0.0"))
        assertFalse("".isFeatureEnabledDefaultTrue("2.0.0"))
    }
}
