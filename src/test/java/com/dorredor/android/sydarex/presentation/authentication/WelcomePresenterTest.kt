/*
 * Builds WelcomePresenter by hand from the application's component, with one change: the access
 * repository is wrapped so that its authorisationScenario is a plain field, and logout is built on
 * that same wrapper. The display and router only append names to events: error types, the scenario
 * asked of the web flow, and each route taken. The tests check that a join reaches registration,
 * that a sign-in report counts only once the scenario is Login, and that social sign-in failures
 * are told apart by their description.
 */
package com.dorredor.android.sydarex.presentation.authentication

import android.app.Application
import au.com.sydarex.identity.constants.AuthorisationScenario
import com.auth0.android.authentication.AuthenticationException
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.domain.access.AccessRepository
import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase
import com.dorredor.android.sydarex.utils.BiometricUtil
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * How Welcome routes what the identity reports outside the Stub environment, where the access
 * repository keeps the scenario the screen asked for (AccessService; the Stub's stand-in keeps none).
 */
@RunWith(RobolectricTestRunner::class)
class WelcomePresenterTest {

    private val app = AppDriver()
    private val events = mutableListOf<String>()
    /**
     * The wrapper made by the latest presenter() call; a test sets its scenario after the
     * presenter exists.
     */
    private var access: AccessRepository? = null

    @After
    fun stopBackend() = app.stop()

    private fun presenter(): WelcomePresenter {
        val c = (RuntimeEnvironment.getApplication() as SydarexApp).component
        // Every other member delegates to the component's repository; the scenario starts null for
        // each new presenter.
        val access = object : AccessRepository by c.accessRepository {
            override var authorisationScenario: AuthorisationScenario? = null
        }
        this.access = access
        val logout = LogoutUseCase(
            access, c.analyticsRepository, c.memberRepository, c.offerRepository, c.partnerRepository, c.notificationManager,
            c.gameController, c.cardRepository, c.surveyRepository, c.transactionRepository, c.preferenceRepository,
            c.notificationRepository, c.velocityRepository, c.catalogueRepository, c.biometricDataStore,
            c.configurationDataStore, c.application() as Application
        )
        return WelcomePresenter(
            c.analyticsRepository, access, c.velocityRepository, c.memberRepository, c.biometricDataStore,
            c.sharedConfiguration, logout, c.biometricAvailableUseCase
        ).apply {
            inject(object : WelcomePresenter.Display {
                override fun showLoading(isLoading: Boolean) = Unit
                override fun showErrorMessage(type: WelcomePresenter.ErrorType) { events += type.name }
                override fun setupBiometricUi(state: WelcomePresenter.Display.BiometricState) = Unit
                // Never emits, so biometric sign-in plays no part here.
                override fun signInBiometric(): Observable<BiometricUtil.BiometricAuthenticationState> = Observable.never()
            }, object : WelcomePresenter.Router {
                override fun navigateToSplash(showSignInBiometric: Boolean) { events += "splash" }
                override fun navigateToEmailVerification() { events += "verify" }
                override fun navigateToWebAuthentication(authorisationScenario: AuthorisationScenario) {
                    events += authorisationScenario.name
                }
                override fun navigateToRegistrationComplete() { events += "registration" }
            })
        }
    }

    @Test
    fun aJoinGoesToRegistrationAndASignInToTheEmailCheck() {
        // With the address changed, the sign-in below is expected to end at verify rather than at
        // the splash.
        app.backend.call("PUT", "/v1/members/me/email", """{"address":"alex.new@example.com"}""")
        val join = presenter()
        // onJoinClicked asks the web flow for Registration, the first event; the reported success
        // then adds registration.
        join.onJoinClicked()
        join.loginCallback.onSuccess(AuthorisationScenario.Registration, true)
        app.until("the join routed") { events.size == 2 }
        assertEquals(listOf("Registration", "registration"), events)

        // A fresh wrapper with a null scenario; events is cleared only after it is built.
        val signIn = presenter()
        events.clear()
        // what the identity reports without a sign-in asked for is not acted on
        signIn.loginCallback.onSuccess(AuthorisationScenario.Login, true)
        access!!.authorisationScenario = AuthorisationScenario.Login
        signIn.loginCallback.onSuccess(AuthorisationScenario.Login, true)
        // A single verify shows that the first report added nothing.
        app.until("the sign-in routed") { events.isNotEmpty() }
        assertEquals(listOf("verify"), events)
    }

    @Test
    fun socialSignInFailuresGetTheirOwnErrors() {
        val welcome = presenter()
        welcome.loginCallback.onFailure(AuthenticationException("access_denied", WelcomePresenter.SOCIAL_SIGN_IN_GOOGLE_ERROR_DESCRIPTION))
        welcome.loginCallback.onFailure(AuthenticationException("access_denied", WelcomePresenter.SOCIAL_SIGN_IN_APPLE_ERROR_DESCRIPTION))
        // A description matching neither constant gives Generic; events follow the order of the
        // failures.
        welcome.loginCallback.onFailure(AuthenticationException("access_denied", "Wrong email or password."))
        assertEquals(listOf("SocialSignInGoogleError", "SocialSignInAppleError", "Generic"), events)
    }
}
