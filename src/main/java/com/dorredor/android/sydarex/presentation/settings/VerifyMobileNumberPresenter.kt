/*
 * Drives a mobile-number verification screen: it formats the code as the user types and checks it
 * locally before asking the member repository to verify it. It can also ask the repository to send
 * a new code. Results come back through two CompletableSubscriber instances and reach the Display
 * for feedback or the Router for navigation. inject must run before any other call, since display
 * and router are lateinit. The lifecycle methods resubscribe, dispose and clear both subscribers
 * together.
 */
package com.dorredor.android.sydarex.presentation.settings

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.usecase.ValidateVerificationCodeUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.member.mapper.formatMobileVerificationCode
import javax.inject.Inject

class VerifyMobileNumberPresenter @Inject constructor(
    private val validateVerificationCodeUseCase: ValidateVerificationCodeUseCase,
    private val memberRepository: MemberRepository) : Presenter {

    private companion object {
        const val BLANK_INPUT = ""
    }

    /**
     * Both subscribers share onError, so a failure in either request shows the same message.
     */
    private val verifyMobileNumberSubscriber = CompletableSubscriber(::onVerifyMobileNumberComplete, ::onError)
    private val resendVerificationCodeSubscriber = CompletableSubscriber(::onResendVerificationCodeComplete, ::onError)
    private lateinit var display: Display
    private lateinit var router: Router
    /**
     * Holds the last formatted code, and starts out blank.
     */
    private var currentVerificationCode = BLANK_INPUT

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onResume() {
        verifyMobileNumberSubscriber.resubscribe()
        resendVerificationCodeSubscriber.resubscribe()
    }

    override fun onPause() {
        verifyMobileNumberSubscriber.dispose()
        resendVerificationCodeSubscriber.dispose()
    }

    override fun onDestroy() {
        verifyMobileNumberSubscriber.clear()
        resendVerificationCodeSubscriber.clear()
    }

    fun onIntentReceived(mobileNumber: String) {
        display.showMobileNumber(mobileNumber)
    }

    fun onVerificationCodeChanged(verificationCode: String) {
        // Input equal to the last formatted value returns early, so receiving the formatted text
        // again does not format it and push it to the display a second time.
        if (verificationCode == currentVerificationCode)
            return

        currentVerificationCode = verificationCode.formatMobileVerificationCode()
        display.updateVerificationCode(currentVerificationCode)
    }

    fun onVerifyMobileNumberClicked(verificationCode: String) {
        // validate returns null for an acceptable code; any other result is shown as the field
        // error, and then no request is sent.
        val vertificationError = validateVerificationCodeUseCase.validate(verificationCode)
        if (vertificationError != null) {
            display.showVerificationCodeError(vertificationError)
            return
        }
        // Clears any earlier validation error before the request starts.
        display.clearErrors()

        // The loading state is shown when the subscriber subscribes and hidden after the request
        // completes or fails.
        val verifyMobileNumberCompletable = memberRepository.verifyMobileNumber(verificationCode)
            .doOnSubscribe { display.showLoading() }
            .doAfterTerminate { display.hideLoading() }

        verifyMobileNumberSubscriber.subscribe(verifyMobileNumberCompletable)
    }

    fun onResendVerificationCodeClicked() {
        // Uses a separate loading indicator from verification, so each request has its own
        // progress display.
        val resendVerificationCodeCompletable = memberRepository.resendVerificationCode()
            .doOnSubscribe { display.showLoadingIndicator() }
            .doAfterTerminate { display.hideLoadingIndicator() }

        resendVerificationCodeSubscriber.subscribe(resendVerificationCodeCompletable)
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    fun onVerifyMobileNumberHelpClicked() {
        router.navigateToVerificationCodeInformation()
    }

    private fun onVerifyMobileNumberComplete() {
        router.navigateToMyDetails()
    }

    private fun onResendVerificationCodeComplete() {
        display.showResendSuccessMessage(R.string.resend_success_message)
    }

    /**
     * Every failure maps to the same generic string resource.
     */
    private fun onError(error: Throwable) {
        display.showError(R.string.generic_error)
    }

    /**
     * The presenter passes string resource ids to showError and showResendSuccessMessage.
     */
    interface Display {

        fun clearErrors()

        fun showMobileNumber(mobileNumber: String)

        fun updateVerificationCode(formattedVerificationCode: String)

        fun showVerificationCodeError(errorMessage: Int)

        fun showLoading()

        fun hideLoading()

        fun showLoadingIndicator()

        fun hideLoadingIndicator()

        fun showError(error: Int)

        fun showResendSuccessMessage(message: Int)
    }

    interface Router {

        /**
         * Called only after verification succeeds.
         */
        fun navigateToMyDetails()

        fun navigateBack()

        fun navigateToVerificationCodeInformation()
    }
}
