/*
 * Checks that the build type's environment decides Configuration.config and the identity values in
 * SharedConfiguration, that unrecognised or missing build types map to Prod, and that reading an
 * identity value with no environment throws. tearDown clears the shared environment so no test
 * leaks it into the next.
 */
package au.com.sydarex.config

import au.com.sydarex.config.environment.Environment
import au.com.sydarex.config.environment.EnvironmentNotSetException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfigurationTest {

    @After
    fun tearDown() {
        SharedConfiguration.environment = null
    }

    @Test
    fun buildTypeChoosesEnvironmentAndItsIdentityValues() {
        SharedConfiguration.environment = Environment.fromBuildType("integration")

        assertEquals(Configuration.Test, Configuration.config)
        assertEquals("auth.rewards-test.example", SharedConfiguration.identityDomain)
        assertEquals("rewards-app-test", SharedConfiguration.identityScheme)
        assertEquals("rewards-android", SharedConfiguration.identitySchemeV2)
        assertFalse(SharedConfiguration.isEnvironmentLocal)

        // Switching the environment within one test shows that config follows the current
        // environment rather than being fixed at first read.
        SharedConfiguration.environment = Environment.fromBuildType("debug")
        assertEquals(Configuration.Stub, Configuration.config)
        assertTrue(SharedConfiguration.isEnvironmentLocal)
    }

    @Test
    fun unknownOrMissingBuildTypeFallsBackToProd() {
        // Matching is case-sensitive: "Debug" is not "debug".
        assertEquals(Environment.Prod, Environment.fromBuildType("Debug"))
        assertEquals(Environment.Prod, Environment.fromBuildType(null))
    }

    @Test(expected = EnvironmentNotSetException::class)
    fun identityValuesNeedAnEnvironment() {
        SharedConfiguration.environment = null
        SharedConfiguration.identityClientId
    }
}
