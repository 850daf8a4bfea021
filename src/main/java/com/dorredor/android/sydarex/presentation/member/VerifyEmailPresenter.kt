/*
 * Drives an email-verification screen: it records analytics, shows the member's current email
 * through a Display, lets the user re-check verification or resend the verification email, and
 * sends every navigation to a Router. Call inject before any lifecycle or click callback, because
 * almost every path uses the lateinit display and router. Two reusable subscribers carry the
 * member stream and the resend request; pause disposes them, resume calls resubscribe on them, and
 * destroy clears them. Refresh subscriptions are kept in a CompositeDisposable until destroy.
 */
package com.dorredor.android.sydarex.presentation.member

import com.auth0.android.authentication.AuthenticationException
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.EMAIL_VERIFICATION_STATE
import com.dorredor.android.sydarex.domain.analytics.model.EMAIL_VERIFICATION_FOREGROUNDED_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.EMAIL_VERIFICATION_RELOAD_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.EMAIL_VERIFICATION_RESEND_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.EMAIL_VERIFICATION_LOGUT_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.VERIFY_EMAIL_STATE
import com.dorredor.android.sydarex.domain.analytics.model.UPDATE_EMAIL_STATE
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.model.Member
import com.dorredor.android.sydarex.presentation.common.Presenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

class VerifyEmailPresenter @Inject constructor(private val memberRepository: MemberRepository,
                                               private val logoutUseCase: LogoutUseCase,
                                               private val analyticsRepository: AnalyticsRepository) : Presenter {
    override fun triggerForstaEvent() {
        super.triggerForstaEvent()
    }

    /**
     * Set only by inject; reading either before then throws UninitializedPropertyAccessException.
     */
    private lateinit var router: Router
    private lateinit var display: Display
    /**
     * Passes each Resource<Member> to onMemberRefreshed; onPostCreate attaches the repository
     * stream to it.
     */
    private val getMemberSubscriber = ObservableSubscriber(::onMemberRefreshed)
    /**
     * Chooses the exit after verification succeeds: true goes back, false goes home. It stays
     * false unless onIntentReceived sets it.
     */
    private var isFromSettings: Boolean = false
    private var email: String? = null

    private val resendEmailSubscriber = CompletableSubscriber(::onResendEmailSuccess, ::onResendEmailFailed)
    /**
     * Each verify tap adds one disposable here, and nothing removes them before onDestroy clears
     * the set.
     */
    private val refreshDisposables = CompositeDisposable()

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        analyticsRepository.trackState(EMAIL_VERIFICATION_STATE)
        getMemberSubscriber.subscribe(memberRepository.getMember())
    }

    override fun onResume() {
        analyticsRepository.trackAction(EMAIL_VERIFICATION_FOREGROUNDED_ACTION)
        // A details fetch starts only when the repository reports the email unverified; its result
        // is ignored here.
        if(!memberRepository.isMemberEmailVerified()){
            memberRepository.fetchMemberDetails().subscribeIgnoreResult()
        }
        // Pairs with the dispose calls in onPause.
        getMemberSubscriber.resubscribe()
        resendEmailSubscriber.resubscribe()
    }

    override fun onPause() {
        getMemberSubscriber.dispose()
        resendEmailSubscriber.dispose()
    }

    override fun onDestroy() {
        getMemberSubscriber.clear()
        resendEmailSubscriber.clear()
        refreshDisposables.clear()
    }

    fun onIntentReceived(isFromSettings: Boolean) {
        this.isFromSettings = isFromSettings
        analyticsRepository.trackState(VERIFY_EMAIL_STATE)
    }

    fun onBackClicked() {
        // Back does not navigate; it only asks the user to confirm logout.
        display.showLogoutConfirmationDialog()
    }

    fun onVerifyMyEmailClicked() {
        analyticsRepository.trackAction(EMAIL_VERIFICATION_RELOAD_ACTION)
        refreshDisposables.add(refreshMember())
    }

    fun onUpdateEmailClicked() {
        analyticsRepository.trackState(UPDATE_EMAIL_STATE)
        router.navigateToEditEmail()
    }

    fun onOpenEmailAppClicked() {
        router.navigateToDefaultEmailApp()
    }

    fun onResendEmailClicked() {
        analyticsRepository.trackAction(EMAIL_VERIFICATION_RESEND_ACTION)
        // The indicator shows on subscribe and hides once the request completes or fails, so both
        // result dialogs follow a hidden indicator.
        val resendEmailObservable = memberRepository.resendEmailVerification()
                .doOnSubscribe { display.showLoadingIndicator() }
                .doAfterTerminate { display.hideLoadingIndicator() }
        resendEmailSubscriber.subscribe(resendEmailObservable)
    }

    fun onLogoutSuccess() {
        logout()
    }

    /**
     * The failure is logged, and the local logout and navigation still run as on success.
     */
    fun onLogoutFailure(exception: AuthenticationException) {
        Timber.e(exception)
        logout()
    }

    /**
     * Both logout callbacks end here: the action is tracked, the use case is called with true, and
     * the welcome screen is opened.
     */
    private fun logout() {
        analyticsRepository.trackAction(EMAIL_VERIFICATION_LOGUT_ACTION)
        logoutUseCase.logout(true)
        router.navigateToWelcomeScreen()
    }

    /**
     * A Resource whose value is null is skipped, so the screen keeps the last email it was given.
     */
    internal fun onMemberRefreshed(member: Resource<Member>) {
        member.value?.let {
            email = it.email.address
            display.setCurrentEmail(it.email.address)
        }
    }

    /**
     * The verified check runs in doAfterTerminate, so it runs even when the fetch fails, and it
     * reads the repository flag rather than the fetched data. Verified with isFromSettings true
     * calls navigateBack, verified with false calls navigateToHome, and unverified shows the
     * not-verified dialog.
     */
    private fun refreshMember(): Disposable {
        val refreshSubscription = memberRepository.fetchMemberDetails()
                .doOnSubscribe { display.showLoadingIndicator() }
                .doAfterTerminate {
                    display.hideLoadingIndicator()
                    val isMemberEmailVerified = memberRepository.isMemberEmailVerified()
                    if (isMemberEmailVerified) {
                        if (isFromSettings) {
                            router.navigateBack()
                        } else {
                            router.navigateToHome()
                        }
                    } else if (!isMemberEmailVerified) {
                        display.showEmailNotVerifiedDialog()
                    }
                }
        // refreshDisposables owns the returned disposable, which the caller adds to it.
        return refreshSubscription.subscribeIgnoreResult()
    }

    internal fun onResendEmailSuccess() {
        display.showResendEmailSuccessDialog()
    }

    internal fun onResendEmailFailed(throwable: Throwable) {
        // The error dialog is shown before the throwable is logged.
        display.showResendEmailErrorDialog()
        Timber.e(throwable)
    }

    /**
     * These are the only navigation targets; each one is reached from a click, the logout path or
     * the refresh outcome.
     */
    interface Router {
        fun navigateToEditEmail()
        fun navigateToDefaultEmailApp()
        fun navigateToWelcomeScreen()
        fun navigateToHome()
        fun navigateBack()
    }

    /**
     * Implemented by the view; the presenter calls the indicator pair around both network
     * requests.
     */
    interface Display {
        fun setCurrentEmail(email: String)
        fun showEmailNotVerifiedDialog()
        fun showResendEmailErrorDialog()
        fun showResendEmailSuccessDialog()
        fun showLogoutConfirmationDialog()
        fun showLoadingIndicator()
        fun hideLoadingIndicator()
    }
}
