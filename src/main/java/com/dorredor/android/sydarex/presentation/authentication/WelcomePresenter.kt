/*
 * Drives the welcome screen's login, registration and biometric sign-in, telling a Display what to
 * show and a Router where to go. After inject supplies both, onIntentReceived shows or hides the
 * biometric option. Login and join clear the session, store the authorisation scenario in
 * AccessRepository and hand off to web authentication, except in the Stub environment, where login
 * completes directly. On an approved success, loginCallback fetches member details and auto-sweep
 * settings together, then Velocity point and view content if the member is linked. Every fetch
 * stage reaches navigateApp whether it completes or fails.
 */
package com.dorredor.android.sydarex.presentation.authentication

import au.com.sydarex.config.SharedConfiguration
import au.com.sydarex.config.environment.Environment
import au.com.sydarex.identity.callbacks.AuthenticationCancellableCallback
import au.com.sydarex.identity.constants.AuthorisationScenario
import com.auth0.android.authentication.AuthenticationException
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.datalayer.biometric.BiometricAvailableUseCase
import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore
import com.dorredor.android.sydarex.domain.access.AccessRepository
import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.WELCOME_JOIN_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.WELCOME_LOG_IN_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.WELCOME_STATE
import com.dorredor.android.sydarex.domain.analytics.model.getSocialLoginErrorAnalyticsEvent
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.utils.BiometricUtil
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

class WelcomePresenter @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val accessRepository: AccessRepository,
    private val velocityRepository: VelocityRepository,
    private val memberRepository: MemberRepository,
    private val biometricDataStore: BiometricDataStore,
    private val sharedConfiguration: SharedConfiguration,
    private val logoutUseCase: LogoutUseCase,
    private val biometricAvailableUseCase: BiometricAvailableUseCase
) : Presenter {

    /**
     * Both are lateinit, so inject must run before any method that uses them, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Keeps the intent's biometric flag so onLoginClicked knows whether the biometric option is on
     * screen and must be hidden.
     */
    private var signInBiometricEnabled = false

    /**
     * Built once and reused for every login; onUserDetailsComplete may start the Velocity stage,
     * while an error goes straight to navigateApp.
     */
    private val fetchUserDetailsSubscriber =
        CompletableSubscriber(onComplete = { onUserDetailsComplete() }, onError = { onUserDetailsError() })

    private val setupVelocityUserSubscriber =
        CompletableSubscriber(onComplete = { onVelocityUserComplete() }, onError = { onVelocityUserError() })

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    /**
     * A forced logout shows its error in place of tracking the welcome state, so that view is not
     * recorded.
     */
    fun onIntentReceived(isForceLogout: Boolean, showSignInBiometric: Boolean) {
        when (isForceLogout) {
            true -> display.showErrorMessage(ErrorType.ForceLogout)
            else -> analyticsRepository.trackState(WELCOME_STATE)
        }

        signInBiometricEnabled = showSignInBiometric
        setupBiometric(showSignInBiometric)
    }

    /**
     * Prompts only when a biometric state is stored and the use case result is anything other than
     * Unavailable, which is looser than setupBiometric's check that requires Available.
     */
    fun scanBiometric() {
        val isBiometricAvailable = biometricAvailableUseCase.execute()
        if (biometricDataStore.isStateSet() && isBiometricAvailable != BiometricAvailableUseCase.Result.Unavailable) {
            display.signInBiometric().doOnNext {
                when (it) {
                    BiometricUtil.BiometricAuthenticationState.Success -> router.navigateToSplash(false)
                    // Calling scanBiometric again re-runs both checks and subscribes to a new
                    // prompt from the Display.
                    BiometricUtil.BiometricAuthenticationState.FailedRelaunch -> scanBiometric()
                    else -> Unit
                }
            }.subscribe()
        }
    }

    fun onLoginClicked() {
        display.showLoading(true)
        // Clears any existing session before the new login starts.
        logoutUseCase.logout()
        // Hide the biometric sign in option once sign in is clicked
        if (signInBiometricEnabled) {
            setupBiometric(false)
        }

        analyticsRepository.trackAction(WELCOME_LOG_IN_ACTION)
        accessRepository.authorisationScenario = AuthorisationScenario.Login
        when (sharedConfiguration.environment) {
            // Stub skips web authentication: mockLogin runs and handleAuthorisationSuccess follows
            // at once, so loginCallback and its approval check are not involved.
            Environment.Stub -> {
                accessRepository.mockLogin()
                handleAuthorisationSuccess()
            }
            else -> accessRepository.authorisationScenario?.let {
                router.navigateToWebAuthentication(it)
            }
        }
    }

    fun onJoinClicked() {
        display.showLoading(true)
        logoutUseCase.logout()
        analyticsRepository.trackAction(WELCOME_JOIN_ACTION)
        accessRepository.authorisationScenario = AuthorisationScenario.Registration
        accessRepository.authorisationScenario?.let {
            router.navigateToWebAuthentication(it)
        }
    }

    /**
     * Yields Available only when the caller asks for it, a state is stored and the use case
     * returns Available. For example, a true flag with a stored state but an Unavailable result
     * still gives Unavailable.
     */
    private fun setupBiometric(showBiometricSignIn: Boolean) {
        val state = when (showBiometricSignIn) {
            false -> Display.BiometricState.Unavailable
            else -> when (biometricDataStore.isStateSet()) {
                true -> when (biometricAvailableUseCase.execute()) {
                    BiometricAvailableUseCase.Result.Available -> Display.BiometricState.Available
                    else -> Display.BiometricState.Unavailable
                }
                else -> Display.BiometricState.Unavailable
            }
        }
        display.setupBiometricUi(state)
    }

    private fun handleAuthorisationSuccess() {
        // merge subscribes to both sources together and completes once both complete, or errors as
        // soon as either fails. The member details value is dropped by ignoreElement, because only
        // completion matters here.
        fetchUserDetailsSubscriber.subscribe(
            Completable.merge(
                listOf(
                    memberRepository.fetchMemberDetails().ignoreElement(),
                    velocityRepository.refreshVelocityAutoSweepEnabled(true)
                )
            )
        )
    }

    /**
     * Runs the block only for Login or Registration. A null or any other scenario skips it.
     */
    private fun doIfLoginOrRegistration(block: () -> Unit) {
        accessRepository.authorisationScenario.apply {
            if (this == AuthorisationScenario.Login || this == AuthorisationScenario.Registration) {
                block()
            }
        }
    }

    private fun onUserDetailsComplete() {

        // Only Velocity-linked members get the forced refresh of point details and auto sweep view
        // content before navigation.
        if (velocityRepository.isLinkedToVelocity()) {
            setupVelocityUserSubscriber.subscribe(
                Completable.merge(
                    listOf(
                        velocityRepository.refreshVelocityPointDetails(isForceRefresh = true).ignoreElement(),
                        velocityRepository.refreshVelocityAutoSweepViewContent(isForceRefresh = true)
                            .ignoreElement()
                    )
                )
            )
        } else {
            navigateApp()
        }
    }

    private fun onUserDetailsError() {
        navigateApp()
    }

    private fun onVelocityUserComplete() {
        navigateApp()
    }

    private fun onVelocityUserError() {
        navigateApp()
    }

    /**
     * Order decides the target. Registration always goes to registration complete, and only then
     * is email verification checked. For example, a login with an unverified email goes to email
     * verification.
     */
    private fun navigateApp() {
        when {
            accessRepository.authorisationScenario == AuthorisationScenario.Registration ->
                router.navigateToRegistrationComplete()
            memberRepository.isMemberEmailVerified() -> router.navigateToSplash()
            else -> router.navigateToEmailVerification()
        }
    }

    val loginCallback: AuthenticationCancellableCallback = object : AuthenticationCancellableCallback {
        override fun onSuccess(context: AuthorisationScenario, isMemberApproved: Boolean) {
            // The callback's scenario replaces the stored one only when the stored one is Login or
            // Registration. The check on the next lines then reads the possibly updated value.
            doIfLoginOrRegistration { accessRepository.authorisationScenario = context }
            if (isMemberApproved) {
                doIfLoginOrRegistration { handleAuthorisationSuccess() }
            } else {
                // An unapproved member is logged out and shown an error, with the spinner stopped
                // and no navigation.
                logoutUseCase.logout()
                display.showLoading(false)
                display.showErrorMessage(ErrorType.MemberNotApproved)
            }
        }

        override fun onCancelled() {
            display.showLoading(false)
        }

        override fun onFailure(exception: AuthenticationException) {
            // This path clears the session through AccessRepository.logout, while the other paths
            // use LogoutUseCase.
            accessRepository.logout()
            with(display) {
                showLoading(false)
                when {
                    // The exception description is matched exactly against the companion constants
                    // to choose a provider-specific error and analytics event. Any other
                    // description shows Generic and tracks nothing.
                    exception.getDescription() == SOCIAL_SIGN_IN_GOOGLE_ERROR_DESCRIPTION -> {
                        analyticsRepository.trackAction(getSocialLoginErrorAnalyticsEvent("Google"))
                        showErrorMessage(ErrorType.SocialSignInGoogleError)
                    }
                    exception.getDescription() == SOCIAL_SIGN_IN_APPLE_ERROR_DESCRIPTION -> {
                        analyticsRepository.trackAction(getSocialLoginErrorAnalyticsEvent("Apple"))
                        showErrorMessage(ErrorType.SocialSignInAppleError)
                    }
                    else -> showErrorMessage(ErrorType.Generic)
                }
            }
            // The error is logged only when the exception carries a message.
            exception.message?.let { Timber.e(it) }
        }
    }

    companion object {
        /**
         * These are compared for equality with AuthenticationException.getDescription in
         * onFailure.
         */
        const val SOCIAL_SIGN_IN_GOOGLE_ERROR_DESCRIPTION = "socialLinking_failed_google_userNotFound"
        const val SOCIAL_SIGN_IN_APPLE_ERROR_DESCRIPTION = "socialLinking_failed_apple_userNotFound"
    }

    interface Router {
        /**
         * Defaults to true. scanBiometric passes false after a successful biometric sign-in, and
         * navigateApp uses the default.
         */
        fun navigateToSplash(showSignInBiometric: Boolean = true)
        fun navigateToEmailVerification()
        fun navigateToWebAuthentication(authorisationScenario: AuthorisationScenario)
        fun navigateToRegistrationComplete()
    }

    interface Display {
        fun showLoading(isLoading: Boolean)
        fun showErrorMessage(type: ErrorType)
        fun setupBiometricUi(state: BiometricState)
        /**
         * scanBiometric handles the emissions: Success navigates to splash, FailedRelaunch
         * retries, and any other state is ignored.
         */
        fun signInBiometric(): Observable<BiometricUtil.BiometricAuthenticationState>
        enum class BiometricState {
            Unavailable,
            Available
        }
    }

    enum class ErrorType {
        ForceLogout,
        Generic,
        MemberNotApproved,
        SocialSignInGoogleError,
        SocialSignInAppleError
    }
}
