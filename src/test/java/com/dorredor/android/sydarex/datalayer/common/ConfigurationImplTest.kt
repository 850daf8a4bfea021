/*
 * Checks how ConfigurationImpl picks base URLs, links and the release flag, built over a
 * ConfigurationDataStore on SharedPreferencesDataStore with the sydarex_pref preferences and a
 * DDKeyStore. The environment and stub host override live globally in SharedConfiguration, so each
 * test sets what it needs and tearDown resets both to null for later tests.
 */
package com.dorredor.android.sydarex.datalayer.common

import android.content.Context
import au.com.sydarex.config.SharedConfiguration
import au.com.sydarex.config.environment.Environment
import com.dorredor.android.sydarex.dd.component.keystore.DDKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigurationImplTest {

    private fun configuration(): ConfigurationImpl {
        val context = RuntimeEnvironment.getApplication()
        val preferences = context.getSharedPreferences("sydarex_pref", Context.MODE_PRIVATE)
        return ConfigurationImpl(ConfigurationDataStore(SharedPreferencesDataStore(DDKeyStore(context), preferences)))
    }

    @After
    fun tearDown() {
        SharedConfiguration.environment = null
        SharedConfiguration.stubHostnameOverride = null
    }

    @Test
    fun baseUrlsComeFromTheSettingsOutsideStubAndFromTheStubHostInStub() {
        SharedConfiguration.stubHostnameOverride = "http://localhost:8123/"
        SharedConfiguration.environment = Environment.Prod
        val configuration = configuration()
        // Outside Stub the Azure base URL comes from the settings and ignores the override even
        // though one is set.
        assertEquals("https://apim.loyalty.example/", configuration.azureBaseUrl)

        // Switching to Stub on the same instance changes the result, so the URL is worked out at
        // each access, not at construction.
        SharedConfiguration.environment = Environment.Stub
        assertEquals("http://localhost:8123/", configuration.azureBaseUrl)
        assertEquals("http://localhost:8123/", configuration.appConfigurationBaseUrl)
    }

    @Test
    fun storedLinksWinOverFallbacksAndTheBuildTypeDecidesRelease() {
        val configuration = configuration()
        assertEquals("https://experience.loyalty.example/help/", configuration.faqUrl)

        // A second data store over the same preferences writes the FAQ link; the first
        // configuration then returns it, so stored links are read at each access and win over the
        // fallback.
        ConfigurationDataStore(SharedPreferencesDataStore(DDKeyStore(RuntimeEnvironment.getApplication()),
            RuntimeEnvironment.getApplication().getSharedPreferences("sydarex_pref", Context.MODE_PRIVATE)))
            .faqUrl = "https://help.example/"
        assertEquals("https://help.example/", configuration.faqUrl)

        // isRelease follows the sydarex.buildType system property at each call; the old value is
        // saved here and put back at the end.
        val buildType = System.getProperty("sydarex.buildType")
        System.setProperty("sydarex.buildType", "debug")
        assertFalse(configuration.isRelease)
        System.setProperty("sydarex.buildType", "release")
        assertTrue(configuration.isRelease)
        if (buildType == null) System.clearProperty("sydarex.buildType") else System.setProperty("sydarex.buildType", buildType)
    }
}
