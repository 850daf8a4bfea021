/*
 * Runs the splash screen's startup sequence and ends by routing the user to a screen. It first
 * gets the startup status and handles forced or recommended updates and startup messages. Next it
 * checks login, migrating a legacy token when one exists, and runs biometric setup or
 * verification. It then loads customer data, refreshes Velocity auto sweep and, for linked
 * members, point details, before choosing onboarding or home. Each async step's success and error
 * handlers start the next step, so most failures still end in navigation, and the four subscribers
 * follow the host's resume, pause and destroy calls.
 */
package com.dorredor.android.sydarex.presentation.startup

import au.com.sydarex.identity.callbacks.AuthenticationCallback
import au.com.sydarex.identity.constants.AuthorisationScenario
import com.auth0.android.authentication.AuthenticationException
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.datalayer.biometric.BiometricAvailableUseCase
import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore
import com.dorredor.android.sydarex.datalayer.startup.model.UpdateMessage
import com.dorredor.android.sydarex.domain.access.AccessRepository
import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository
import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase
import com.dorredor.android.sydarex.domain.deeplink.DeepLinkRepository
import com.dorredor.android.sydarex.domain.fuel.usecase.RefreshFuelDocketSplashContentUseCase
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.startup.StartupRepository
import com.dorredor.android.sydarex.domain.startup.model.Message
import com.dorredor.android.sydarex.domain.startup.model.StartupStatus
import com.dorredor.android.sydarex.domain.startup.usecase.ShouldShowOnboardingScreenUseCase
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.utils.BiometricUtil
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

class SplashPresenter @Inject constructor(
    private val startupRepository: StartupRepository,
    private val accessRepository: AccessRepository,
    private val authenticationTokenRepository: AuthenticationTokenRepository,
    private val memberRepository: MemberRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val velocityRepository: VelocityRepository,
    private val preferenceRepository: PreferenceRepository,
    private val offerRepository: OfferRepository,
    private val logoutUseCase: LogoutUseCase,
    private val refreshFuelDocketContentUseCase: RefreshFuelDocketSplashContentUseCase,
    private val shouldShowOnboardingScreenUseCase: ShouldShowOnboardingScreenUseCase,
    private val biometricDataStore: BiometricDataStore,
    private val biometricAvailableUseCase: BiometricAvailableUseCase,

    ) : Presenter {
    /**
     * Set only by inject, which must run before onPostCreate; reading either lateinit field
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Filled in by onIntentReceived and handed on unchanged to navigateToHome at the end of the
     * chain.
     */
    private var isFromBackgroundFetch = false
    /**
     * Defaults to true, so biometric setup or verification can run unless an intent has cleared
     * this flag.
     */
    private var biometricAuthenticationRequired = true

    /**
     * Subscribers
     */
    private val getStartupStatusSubscriber =
        SingleSubscriber<StartupStatus>(::onGetStartupStatusSuccess, ::onGetStartupStatusError)
    /**
     * Each subscriber links one async step to the handlers that pick the next step.
     */
    private val customerDataSubscriber =
            CompletableSubscriber(::onGetCustomerDataSuccess, ::onGetCustomerDataError)
    private val setupAutoSweepSubscriber =
            CompletableSubscriber(::onAutoSweepRefreshComplete, ::onAutoSweepRefreshError)
    private val setupVelocityUserSubscriber =
        CompletableSubscriber(::onVelocityUserComplete, ::onVelocityUserError)

    interface Display {
        fun showSetupBiometricScreen()
    }
    interface Router {
        fun navigateToHome(isFromBackgroundFetch: Boolean)
        fun navigateToWelcome(showSignInBiometric: Boolean = false)
        fun navigateToEmailVerification()
        fun navigateToUpdateAppVersion(isForcedUpdate: Boolean, updateMessage: UpdateMessage?)
        fun openStartupMessage(message: Message)
        fun navigateToOnboarding()
        fun launchBiometricVerificationPrompt(): Observable<BiometricUtil.BiometricAuthenticationState>
    }

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        init()
    }

    /**
     * The same four subscribers are handled in each lifecycle callback, so a new subscriber must
     * be added to all three of them.
     */
    override fun onResume() {
        getStartupStatusSubscriber.resubscribe()
        customerDataSubscriber.resubscribe()
        setupVelocityUserSubscriber.resubscribe()
        setupAutoSweepSubscriber.resubscribe()
    }

    override fun onPause() {
        getStartupStatusSubscriber.dispose()
        customerDataSubscriber.dispose()
        setupVelocityUserSubscriber.dispose()
        setupAutoSweepSubscriber.dispose()
    }

    override fun onDestroy() {
        getStartupStatusSubscriber.clear()
        customerDataSubscriber.clear()
        setupVelocityUserSubscriber.clear()
        setupAutoSweepSubscriber.clear()
    }

    fun onIntentReceived(action: String?, uri: String?, isFromBackgroundFetch: Boolean, biometricAuthenticationRequired: Boolean) {
        this.isFromBackgroundFetch = isFromBackgroundFetch
        // The uri is compared with the text "null", not with a null reference, so the deep link is
        // stored unless action is null and uri is exactly the string "null".
        if (action != null || uri != "null") deepLinkRepository.setDeepLink(action, uri)
        this.biometricAuthenticationRequired = biometricAuthenticationRequired
    }

    private fun init() {
        getStartupStatusSubscriber.subscribe(startupRepository.getStartupStatus(), false)
    }

    /**
     * Worked cases: a forced update opens only the forced update screen and skips the login check.
     * A recommended update with no messages runs checkLoggedInStatus and also opens the optional
     * update screen. No update with two messages opens both messages and does not check login.
     */
    private fun onGetStartupStatusSuccess(data: StartupStatus) {
        if (!data.forceUpdateStatus.updateAvailable) {
            if (data.messages.isEmpty()) {
                checkLoggedInStatus()
            } else {
                openMessages(data.messages)
            }
        }

        when {
            data.forceUpdateStatus.updateAvailable ->
                router.navigateToUpdateAppVersion(true, data.forceUpdateStatus.updateMessage)
            data.recommendedUpdateStatus.updateAvailable ->
                router.navigateToUpdateAppVersion(false, data.recommendedUpdateStatus.updateMessage)
        }
    }

    /**
     * A failed status request is treated like an empty status, and startup goes on to the login
     * check.
     */
    private fun onGetStartupStatusError(throwable: Throwable) = checkLoggedInStatus()

    /**
     * Opens every message in list order; on this path the login check is left to whatever the
     * message screens do next.
     */
    private fun openMessages(messages: List<Message>) {
        messages.forEach { router.openStartupMessage(it) }
    }

    /**
     * Check the user's login state: migrate a legacy refresh token if present, otherwise
     * continue with the biometric check; logged out users go to the welcome screen
     */
    private fun checkLoggedInStatus() {
        if (accessRepository.isLoggedIn()) {
            if (authenticationTokenRepository.hasLegacyRefreshToken())
                authenticationTokenRepository.migratePingToken(pingTokenMigrationCallback)
            else {
                handleBiometric()
            }
        } else {
            router.navigateToWelcome()
        }
    }

    /**
     * The scenario and approval arguments are ignored on success. On failure the user is logged
     * out, passing true, and sent to welcome without the biometric sign-in option.
     */
    val pingTokenMigrationCallback = object : AuthenticationCallback {
        override fun onSuccess(context: AuthorisationScenario, isMemberApproved: Boolean) {
            handleBiometric()
        }
        override fun onFailure(exception: AuthenticationException) {
            logoutUseCase.logout(true)
            router.navigateToWelcome()
        }
    }

    private fun onVelocityUserComplete() = navigateToApp()
    private fun onVelocityUserError(throwable: Throwable) = navigateToApp()

    /**
     * Setup is offered when biometrics are required and available but no state is stored.
     * Verification runs when a state is stored. In every other case, such as an intent that
     * cleared the flag, customer data loads directly.
     */
    fun handleBiometric() {
        val isBiometricEnabled = biometricAvailableUseCase.execute()

        val setupBiometric = biometricAuthenticationRequired &&
            isBiometricEnabled.isAvailable() && biometricDataStore.isStateNotSet()

        val verifyBiometric = biometricAuthenticationRequired && biometricDataStore.isStateSet() &&
            isBiometricEnabled.isAvailable()

        when {
            setupBiometric -> display.showSetupBiometricScreen()
            verifyBiometric ->
                router.launchBiometricVerificationPrompt()
                    .doOnNext {
                        when (it) {
                            BiometricUtil.BiometricAuthenticationState.Success -> fetchCustomerData()
                            BiometricUtil.BiometricAuthenticationState.FailedRelaunch -> handleBiometric()
                            BiometricUtil.BiometricAuthenticationState.Failed -> router.navigateToWelcome(true)
                            else -> {
                            }
                        }
                    }
                    .subscribe()
            else -> fetchCustomerData()
        }
    }

    /**
     * The four Completables run together through merge, which completes when all complete and
     * errors on the first error. Fuel docket content and offers run in order: defer delays the
     * refreshOffers call until the fuel refresh has completed.
     */
    private fun fetchCustomerData() {
        val subscribers = listOf(
            preferenceRepository.fetchPreferences(),
            memberRepository.fetchMemberDetails().ignoreElement(),
            velocityRepository.refreshVelocityAutoSweepViewContent().ignoreElement(),
            refreshFuelDocketContentUseCase.execute().andThen(
                Completable.defer {
                    offerRepository.refreshOffers()
                }
            )
        )
        customerDataSubscriber.subscribe(Completable.merge(subscribers))
    }

    /**
     * An unverified email stops the chain at the verification screen. Verified members go on to
     * the auto sweep refresh.
     */
    private fun onGetCustomerDataSuccess() {
        if (memberRepository.isMemberEmailVerified()) fetchVelocityAutoSweep()
        else router.navigateToEmailVerification()
    }

    /**
     * A failed customer data load still continues with the auto sweep refresh rather than stopping
     * startup.
     */
    private fun onGetCustomerDataError(throwable: Throwable) = fetchVelocityAutoSweep()

    /**
     * isForceRefresh is true, so the auto sweep enabled state is requested again on every launch.
     */
    private fun fetchVelocityAutoSweep() {
        setupAutoSweepSubscriber.subscribe(
            velocityRepository.refreshVelocityAutoSweepEnabled(isForceRefresh = true))
    }

    private fun onAutoSweepRefreshComplete() {
        // Point details are refreshed only for members linked to Velocity. Either outcome of that
        // refresh then leads to navigateToApp.
        if (velocityRepository.isLinkedToVelocity()) {
            setupVelocityUserSubscriber.subscribe(velocityRepository.refreshVelocityPointDetails().ignoreElement())
        } else {
            navigateToApp()
        }
    }

    private fun onAutoSweepRefreshError(throwable: Throwable) = navigateToApp()

    private fun navigateToApp() {
        val shouldShowOnBoardingScreen = shouldShowOnboardingScreenUseCase.execute()

        // The two branches cover both boolean values, so exactly one navigation call happens each
        // time.
        when {
            shouldShowOnBoardingScreen -> {
                router.navigateToOnboarding()
            }
            !shouldShowOnBoardingScreen -> {
                router.navigateToHome(isFromBackgroundFetch)
            }
        }
    }
}
