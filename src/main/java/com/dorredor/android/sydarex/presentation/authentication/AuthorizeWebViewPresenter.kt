/*
 * Drives an authorization web page and turns its outcome into app navigation. onIntentReceived
 * stores the authorization context and target screen, then requests the authorization URL; on
 * success the display loads it. onRedirect inspects each URL the page navigates to, and a redirect
 * code starts authorizeUseCase. For LOGIN, member details and Velocity data are refreshed before
 * navigateApp runs; other contexts navigate at once. inject must run before anything else and
 * onIntentReceived before any redirect or page callback, since display, router,
 * authorizationContext and destination are lateinit and throw if read unset.
 */
package com.dorredor.android.sydarex.presentation.authentication

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.domain.access.AccessRepository
import com.dorredor.android.sydarex.domain.access.model.AuthorizationContext
import com.dorredor.android.sydarex.domain.access.usecase.AuthorizeResult
import com.dorredor.android.sydarex.domain.access.usecase.AuthorizeUseCase
import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable
import java.net.URI
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class AuthorizeWebViewPresenter @Inject constructor(
    private val accessRepository: AccessRepository,
    private val memberRepository: MemberRepository,
    private val authorizeUseCase: AuthorizeUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val config: Configuration,
    private val velocityRepository: VelocityRepository,
) : Presenter {
    private lateinit var display: Display
    private lateinit var router: Router
    private lateinit var authorizationContext: AuthorizationContext
    private lateinit var destination: SecureScreen
    /**
     * Start time in epoch milliseconds, set when the authorization URL is loaded; it stays 0 until
     * then, so an earlier onPageLoadComplete would log the raw current time as the duration.
     */
    private var timer: Long = 0

    /**
     * Each subscriber routes success and failure to the method references below, so all results
     * arrive through these callbacks.
     */
    private val authUrlSubscriber =
        SingleSubscriber<URI>(::onGetAuthUrlSuccess, ::onGetAuthUrlFailure)
    private val authorizationSubscriber =
        SingleSubscriber<AuthorizeResult>(::onAuthorizationComplete, ::onAuthorizationFailure)
    private val fetchUserDetailsSubscriber =
        CompletableSubscriber(::onUserDetailsComplete, ::onUserDetailsError)
    private var setupVelocityUserSubscriber =
        CompletableSubscriber(::onVelocityUserComplete, ::onVelocityUserError)

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onResume() {
        authUrlSubscriber.resubscribe()
        authorizationSubscriber.resubscribe()
        fetchUserDetailsSubscriber.resubscribe()
        setupVelocityUserSubscriber.resubscribe()
    }

    override fun onPause() {
        authUrlSubscriber.dispose()
        authorizationSubscriber.dispose()
        fetchUserDetailsSubscriber.dispose()
        setupVelocityUserSubscriber.dispose()
    }

    override fun onDestroy() {
        authUrlSubscriber.clear()
        authorizationSubscriber.clear()
        fetchUserDetailsSubscriber.clear()
        setupVelocityUserSubscriber.clear()
    }

    fun onIntentReceived(authorizationContext: AuthorizationContext, destination: SecureScreen) {
        // Restores the cookie that onPageLoadComplete saves, before the URL is requested.
        accessRepository.restoreCookie()
        this.authorizationContext = authorizationContext
        this.destination = destination
        authUrlSubscriber.subscribe(accessRepository.getAuthorizationWebUrl(authorizationContext))
    }

    fun onRedirect(url: String): Boolean {
        var handled = false
        try {
            when {
                url == BACK_BUTTON_REDIRECT -> {
                    navigateBack()
                    handled = true
                }
                url.startsWith(DIALER_PREFIX) -> {
                    router.navigateToDialer(url)
                    handled = true
                }
                url.endsWith(JOIN_BUTTON_REDIRECT_URL) -> {
                    display.onJoinButtonClicked()
                    handled = true
                }
                url.endsWith(LOGIN_BUTTON_REDIRECT_URL) -> {
                    display.onLoginButtonClicked()
                    handled = true
                }
                else -> {
                    // Non-null only when the repository finds a code in the URL; the code starts
                    // authorization and makes the result true, while null leaves the URL
                    // unhandled.
                    handled = accessRepository.getRedirectCode(URI(url))
                        ?.also { authorizeWithRedirectCode(it) } != null
                }
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        return handled
    }

    fun onPageLoadComplete(url: String) {
        // Measured from the time set in onGetAuthUrlSuccess.
        val duration = System.currentTimeMillis() - timer
        Timber.d("Ping Test Ended at ${Date()} ${duration}ms - $url")
        display.hideLoading()

        // Only pages under the configured base URL trigger a cookie save; other pages just hide
        // the loading state.
        if (url.startsWith(config.pingBaseUrl)) {
            accessRepository.saveCookie()
        }
    }

    fun onBackClicked() {
        navigateBack()
    }

    fun onWebViewResourceError(errorCode: Int) {
        FirebaseCrashlytics.getInstance()
            .log("AuthorizeWebView error occurred with status $errorCode")
        // Any other code is only logged, and the web view stays visible.
        if (errorCode == -2) { // network related errors
            hideWebViewAndShowError(
                R.string.generic_error_title,
                R.string.network_error_message
            )
        }
    }

    fun onErrorMessageConfirmed() {
        navigateBack()
    }

    /**
     * Logs out first for LOGIN and REGISTRATION contexts; every context then navigates back.
     */
    private fun navigateBack() {
        doIfLoginOrRegistration {
            logoutUseCase.logout()
        }
        router.navigateBack()
    }

    private fun hideWebViewAndShowError(title: Int, message: Int) {
        display.hideWebView()
        display.showErrorMessage(title, message)
    }

    /**
     * Uses the context stored by onIntentReceived.
     */
    private fun authorizeWithRedirectCode(redirectCode: String) {
        authorizationSubscriber.subscribe(
            authorizeUseCase.authorize(
                authorizationContext,
                redirectCode
            )
        )
    }

    private fun onGetAuthUrlSuccess(authorizeWebUrl: URI) {
        timer = System.currentTimeMillis()
        Timber.d("Ping Test Started at ${Date()} - $authorizeWebUrl")
        Timber.d("Loading URL: $authorizeWebUrl")
        display.showLoading()
        display.loadContent(authorizeWebUrl.toString())
    }

    private fun onGetAuthUrlFailure(exception: Throwable) {
        Timber.e(exception, "Retrieving authorization url failed")
        display.showErrorMessage(
            R.string.authorization_error_title,
            R.string.authorization_error_message
        )
    }

    /**
     * A linked member gets point details and auto-sweep content refreshed together; merge finishes
     * when both finish or one fails, and either way a Velocity callback calls navigateApp.
     */
    private fun onUserDetailsComplete() {
        if (velocityRepository.isLinkedToVelocity()) {
            val completable = Completable.merge(
                listOf(
                    velocityRepository.refreshVelocityPointDetails(true).ignoreElement(),
                    velocityRepository.refreshVelocityAutoSweepViewContent(true).ignoreElement()
                )
            )
            setupVelocityUserSubscriber.subscribe(completable)
        } else {
            navigateApp()
        }
    }

    /**
     * Failures here do not block the user; navigation goes ahead with whatever data is present.
     */
    private fun onUserDetailsError(throwable: Throwable) = navigateApp()

    private fun onVelocityUserComplete() = navigateApp()

    private fun onVelocityUserError(throwable: Throwable) = navigateApp()

    /**
     * LOGIN with MemberNotApproved shows an error and stays on screen; any other LOGIN result
     * fetches member details first. Other contexts skip the fetch and go straight to the splash
     * screen for HOME or to the stored destination.
     */
    private fun onAuthorizationComplete(authorizeResult: AuthorizeResult) {
        doIfLoginOrRegistration {
            accessRepository.setAnalyticsAuthorizationContext(authorizationContext)
        }
        if (authorizationContext == AuthorizationContext.LOGIN) {
            if (authorizeResult == AuthorizeResult.MemberNotApproved) {
                display.showErrorMessage(
                    R.string.additional_member_authorization_error_title,
                    R.string.additional_member_authorization_error_message
                )
            } else {
                // Runs the member fetch and the auto-sweep refresh in parallel; if either fails,
                // onUserDetailsError still navigates.
                val completable = Completable.merge(
                    listOf(
                        memberRepository.fetchMemberDetails().ignoreElement(),
                        velocityRepository.refreshVelocityAutoSweepEnabled(true)
                    )
                )
                fetchUserDetailsSubscriber.subscribe(completable)
            }
        } else {
            if (destination == SecureScreen.HOME) {
                router.navigateToSplash()
            } else {
                router.navigateToSecureDestination(destination)
            }
        }
    }

    /**
     * Undoes the session for LOGIN and REGISTRATION through logout before the error is shown.
     */
    private fun onAuthorizationFailure(exception: Throwable) {
        Timber.e(exception)
        doIfLoginOrRegistration {
            logoutUseCase.logout()
        }
        display.showErrorMessage(
            R.string.authorization_error_title,
            R.string.authorization_error_message
        )
    }

    /**
     * Contexts other than LOGIN and REGISTRATION skip the action.
     */
    private fun doIfLoginOrRegistration(action: () -> Unit) {
        when (authorizationContext) {
            AuthorizationContext.LOGIN,
            AuthorizationContext.REGISTRATION -> action.invoke()
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Always navigates once, then may navigate again: the email verification screen opens only
     * when the last known member reports isEmailVerified as false, and a null member or value
     * skips it.
     */
    fun navigateApp() {
        if (destination == SecureScreen.HOME) {
            router.navigateToSplash()
        } else {
            router.navigateToSecureDestination(destination)
        }

        val member = memberRepository.getLastKnownMember()
        if (member?.value?.isEmailVerified == false) {
            router.navigateToEmailVerification()
        }
    }

    /**
     * Implemented by the view that hosts the web page; error messages take string resource ids.
     */
    interface Display {
        fun showLoading()
        fun loadContent(url: String)
        fun showErrorMessage(title: Int, message: Int)
        fun onJoinButtonClicked()
        fun onLoginButtonClicked()
        fun hideLoading()
        fun hideWebView()
    }

    interface Router {
        fun navigateToDialer(phoneNumberUri: String)
        fun navigateToSplash()
        fun navigateToSecureDestination(destination: SecureScreen)
        fun navigateBack()
        fun navigateToEmailVerification()
    }

    /**
     * The close URL must match exactly, the join and login paths match as suffixes, and a tel: URL
     * is passed whole to the dialer.
     */
    private companion object {
        const val JOIN_BUTTON_REDIRECT_URL = "/join"
        const val LOGIN_BUTTON_REDIRECT_URL = "/login"
        const val BACK_BUTTON_REDIRECT = "sydarex://close"
        const val DIALER_PREFIX = "tel:"
    }
}
