/*
 * Checks that the application under test starts in the Stub environment, that its component is
 * built and gives the stub host as the Azure base URL, and that start-up writes no error-level log
 * under the SydarexApp tag.
 */
package com.dorredor.android.sydarex

import android.util.Log
import au.com.sydarex.config.SharedConfiguration
import au.com.sydarex.config.environment.Environment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SydarexAppTest {
    @Test
    fun startsInTheStubEnvironmentWithTheComponentBuilt() {
        val app = RuntimeEnvironment.getApplication() as SydarexApp
        assertEquals(Environment.Stub, SharedConfiguration.environment)
        assertEquals("http://localhost:8089/", app.component.configuration.azureBaseUrl)
        // Each error entry is turned into tag, message and throwable text, so a failing assertion
        // prints what was logged instead of a bare count.
        assertEquals(emptyList<String>(), ShadowLog.getLogs().filter { it.type >= Log.ERROR && it.tag == "SydarexApp" }.map { "${it.tag}: ${it.msg} ${it.throwable}" })
    }
}
