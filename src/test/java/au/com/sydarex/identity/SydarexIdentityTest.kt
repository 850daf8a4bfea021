/*
 * Runs SydarexIdentity under Robolectric with the debug environment; setUp installs
 * AndroidKeyStoreStandIn, sets the environment and then calls init. The sign-in callback records
 * into results, so each test checks the whole sequence of calls. The tests cover sign-in, a stored
 * sign-in whose scenario and approval come from the token, logout clearing the stored credentials,
 * and rejection of a token without a known context.
 */
package au.com.sydarex.identity

import android.util.Base64
import au.com.sydarex.config.SharedConfiguration
import au.com.sydarex.config.environment.Environment
import au.com.sydarex.identity.callbacks.AuthenticationCancellableCallback
import au.com.sydarex.identity.callbacks.LogoutCallback
import au.com.sydarex.identity.constants.AuthorisationScenario
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.result.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.AndroidKeyStoreStandIn
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SydarexIdentityTest {

    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Success adds a scenario-to-approval pair, failure the exception and cancel the text
     * "cancelled", so one list check proves both which callback ran and how often.
     */
    private val results = mutableListOf<Any>()

    private val signInCallback = object : AuthenticationCancellableCallback {
        override fun onSuccess(context: AuthorisationScenario, isMemberApproved: Boolean) {
            results += context to isMemberApproved
        }
        override fun onFailure(exception: AuthenticationException) { results += exception }
        override fun onCancelled() { results += "cancelled" }
    }

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        SharedConfiguration.environment = Environment.fromBuildType("debug")
        SydarexIdentity.init(context)
    }

    @After
    fun tearDown() {
        SharedConfiguration.environment = null
    }

    @Test
    fun stubSignInReportsSuccessWithMemberApproval() {
        SydarexIdentity.webAuthentication(context, AuthorisationScenario.Registration, signInCallback)

        // Exactly one success, with approval true, and no failure or cancel.
        assertEquals(listOf(AuthorisationScenario.Registration to true), results)
    }

    @Test
    fun storedSignInTakesScenarioFromTokenAndLogoutClearsIt() {
        val token = jwt("""{"context":"stepup","memberApproved":false,"scope":"members:me members:me:email"}""")
        SydarexIdentity.onAuthenticationSuccess(credentials(token), signInCallback)

        // The scenario and approval come from the token's context and memberApproved claims, not
        // from any argument: "stepup" gives StepUp and false gives false.
        assertEquals(listOf(AuthorisationScenario.StepUp to false), results)
        assertEquals(token, runBlocking { SydarexIdentity.awaitAccessToken() })
        // Asserted true for this token, whose scope holds members:me and members:me:email.
        assertTrue(runBlocking { SydarexIdentity.isElevatedStateAuthorised() })

        var loggedOut = false
        // The callback fails the test on any outcome but success.
        SydarexIdentity.logout(context, object : LogoutCallback {
            override fun onSuccess() { loggedOut = true }
            override fun onFailure(exception: AuthenticationException) = fail(exception.toString())
            override fun onCancelled() = fail("cancelled")
        })

        assertTrue(loggedOut)
        // Any exception from awaitAccessToken passes; a returned token fails the test.
        try {
            runBlocking { SydarexIdentity.awaitAccessToken() }
            fail("credentials are still stored")
        } catch (expected: Exception) {
            // no credentials are left to read
        }
    }

    @Test(expected = IllegalArgumentException::class)
    fun tokenWithoutKnownContextIsRejected() {
        SydarexIdentity.onAuthenticationSuccess(credentials(jwt("""{"memberApproved":true}""")), signInCallback)
    }

    private fun jwt(payload: String): String {
        // Each part is URL-safe Base64 without padding or line breaks, as JWT parts are encoded.
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return part("""{"alg":"none"}""") + "." + part(payload) + ".sig"
    }

    private fun credentials(accessToken: String) =
        Credentials("id-token", accessToken, "Bearer", "refresh-token", Date(System.currentTimeMillis() + 3_600_000), "openid")
}
