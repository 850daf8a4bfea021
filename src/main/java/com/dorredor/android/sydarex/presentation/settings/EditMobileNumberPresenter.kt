/*
 * Drives a screen for changing a member's mobile number: it reformats typed input, validates it on
 * submit, asks which authorization is required, and then either routes to a step-up flow or sends
 * a verification code through the member repository. The number being changed lives in
 * pendingMobileNumber, which the input, submit, step-up and completion paths all share. inject
 * must run before any lifecycle or input callback, because display and router are lateinit. The
 * send subscriber is resubscribed on resume, disposed on pause and cleared on destroy.
 */
package com.dorredor.android.sydarex.presentation.settings

import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.domain.access.model.AuthorizationMethod
import com.dorredor.android.sydarex.domain.access.usecase.GetRequiredAuthorizationUseCase
import com.dorredor.android.sydarex.domain.common.addSpacingIfValidFormat
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.usecase.ValidateMobileNumberUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.member.mapper.MOBILE_NUMBER_SPACE_GROUPINGS
import javax.inject.Inject

class EditMobileNumberPresenter @Inject constructor(
    private val validateMobileNumberUseCase: ValidateMobileNumberUseCase,
    private val getRequiredAuthorizationUseCase: GetRequiredAuthorizationUseCase,
    private val memberRepository: MemberRepository
) : Presenter {
    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Holds the latest formatted or submitted number; while it is still null, sendVerificationCode
     * shows InvalidNumber instead of sending.
     */
    private var pendingMobileNumber: String? = null

    /**
     * A single shared subscriber for the send call, so the lifecycle methods can re-attach,
     * dispose or clear it.
     */
    private val sendVerificationCodeSubscriber = CompletableSubscriber(this::onSendMobileNumberComplete, this::onSendMobileNumberError)

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        display.setMobileNumberInformation()
    }

    override fun onResume() {
        sendVerificationCodeSubscriber.resubscribe()
    }

    override fun onPause() {
        sendVerificationCodeSubscriber.dispose()
    }

    override fun onDestroy() {
        sendVerificationCodeSubscriber.clear()
    }

    fun onMobileNumberChanged(mobileNumber: String) {
        // Input equal to the stored value is ignored, so text that is already formatted does not
        // trigger another display update.
        if (mobileNumber != pendingMobileNumber) {
            pendingMobileNumber = mobileNumber.addSpacingIfValidFormat(*MOBILE_NUMBER_SPACE_GROUPINGS)
            display.updateMobileNumber(pendingMobileNumber!!)
        }
    }

    fun onSendVerificationCodeClicked(mobileNumber: String) {
        if (validateMobileNumberUseCase.isValid(mobileNumber)) {
            // Stores the submitted text as given, then locks input until the flow ends or fails.
            pendingMobileNumber = mobileNumber
            display.disableMobileNumberInput()
            display.clearErrors()

            SingleSubscriber(
                onSuccess = { authorizationMethod: AuthorizationMethod ->
                    when (authorizationMethod) {
                        // Multi-factor authentication defers sending until the step-up flow
                        // reports back through onStepUpSuccess or onStepUpError; any other method
                        // sends at once.
                        AuthorizationMethod.MultiFactorAuthentication -> {
                            router.navigateToStepUp()
                        }
                        else -> {
                            sendVerificationCode()
                        }
                    }
                },
                onError = { throwable: Throwable ->
                    display.enableMobileNumberInput()
                    onSendMobileNumberError(throwable)
                }
            ).subscribe(getRequiredAuthorizationUseCase.getRequiredAuthorization())
        } else {
            display.showError(ErrorType.InvalidNumber)
        }
    }

    fun onStepUpSuccess() {
        sendVerificationCode()
    }

    fun onStepUpError() {
        display.enableMobileNumberInput()
        display.showError(ErrorType.UpdateFailed)
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    fun onWhyClicked() {
        display.showMobileNumberInformation()
    }

    /**
     * doAfterTerminate hides loading and re-enables input after both completion and error, and the
     * outcome reaches onSendMobileNumberComplete or onSendMobileNumberError through the shared
     * subscriber.
     */
    private fun sendVerificationCode() {
        pendingMobileNumber?.let {
            memberRepository
                .sendVerificationCode(it)
                .doOnSubscribe { display.showLoading() }
                .doAfterTerminate {
                    display.hideLoading()
                    display.enableMobileNumberInput()
                }
                .apply { sendVerificationCodeSubscriber.subscribe(this) }
        } ?: display.showError(ErrorType.InvalidNumber)
    }

    private fun onSendMobileNumberComplete() {
        router.navigateToVerifyMobileNumber(pendingMobileNumber ?: "")
    }

    /**
     * The throwable is not inspected, so any failure passed in is shown as UpdateFailed.
     */
    private fun onSendMobileNumberError(throwable: Throwable) {
        display.showError(ErrorType.UpdateFailed)
    }

    interface Display {

        fun setMobileNumberInformation()

        fun clearErrors()

        fun enableMobileNumberInput()

        fun disableMobileNumberInput()

        fun showError(type: EditMobileNumberPresenter.ErrorType)

        fun showLoading()

        fun hideLoading()

        fun updateMobileNumber(formattedMobileNumber: String)

        fun showMobileNumberInformation()
    }

    interface Router {

        fun navigateBack()

        fun navigateToMobileNumberInformation()

        fun navigateToStepUp()

        fun navigateToVerifyMobileNumber(mobileNumber: String)
    }

    /**
     * InvalidNumber covers failed validation, and UpdateFailed covers authorization, step-up and
     * send failures.
     */
    enum class ErrorType {
        UpdateFailed,
        InvalidNumber
    }
}
