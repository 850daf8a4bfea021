/*
 * Runs the edit-email screen: it validates the typed address, asks which authorization the change
 * needs, then updates the email and refreshes the member before moving on to email verification.
 * Control goes from onUpdateClicked into the authorization check. A multi-factor result sends the
 * user to step-up, and the host reports back through onStepUpSuccess or onStepUpError; any other
 * result updates at once. The three subscribers carry this chain, and the host must call inject
 * before any callback that touches the display or router.
 */
package com.dorredor.android.sydarex.presentation.member

import androidx.annotation.VisibleForTesting

import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.domain.access.model.AuthorizationMethod
import com.dorredor.android.sydarex.domain.access.usecase.GetRequiredAuthorizationUseCase
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.EMAIL_VERIFICATION
import com.dorredor.android.sydarex.domain.analytics.model.UPDATE_EMAIL_UPDATE_ACTION
import com.dorredor.android.sydarex.domain.exception.ConflictError
import com.dorredor.android.sydarex.domain.exception.EmailAlreadyInUseError
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.model.Member
import com.dorredor.android.sydarex.domain.member.usecase.ValidateEmailUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class EditEmailPresenter @Inject constructor(
    private val memberRepository: MemberRepository,
    private val validateEmailUseCase: ValidateEmailUseCase,
    private val getRequiredAuthorizationUseCase: GetRequiredAuthorizationUseCase,
    private val analyticsRepository: AnalyticsRepository
) : Presenter {

    /**
     * Success does nothing here, because navigation waits for the member refresh that updateEmail
     * chains on completion.
     */
    private val updateEmailSubscriber = CompletableSubscriber({}, onError = ::onEmailUpdateFailed)

    // A failed refresh of the member details is reported like a failed update
    private val fetchMemberSubscriber = SingleSubscriber<Member>(onSuccess = { onEmailUpdated() }, onError = ::onEmailUpdateFailed)

    /**
     * Under multi-factor authentication the update is deferred until the step-up screen reports
     * success through onStepUpSuccess; any other method updates immediately.
     */
    private val getRequiredAuthorizationSubscriber = SingleSubscriber<AuthorizationMethod>(
        onSuccess = { authorizationMethod ->
            when (authorizationMethod) {
                AuthorizationMethod.MultiFactorAuthentication -> {
                    router.navigateToStepUp()
                }
                else -> {
                    updateEmail()
                }
            }
        },
        onError = ::onEmailUpdateFailed
    )

    /**
     * These are set only by inject, so a click or subscriber callback that reaches display or
     * router before inject throws on the uninitialized property.
     */
    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Holds the last validated address so that an update triggered later by onStepUpSuccess still
     * has it; it stays null until a valid address is submitted.
     */
    private var pendingEmail: String? = null
    private var isFromSettings: Boolean = false

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        analyticsRepository.trackState(EMAIL_VERIFICATION)
    }

    /**
     * All three subscribers are handled together in onResume, onPause and onDestroy, so a new
     * subscriber has to be added to all three.
     */
    override fun onResume() {
        updateEmailSubscriber.resubscribe()
        fetchMemberSubscriber.resubscribe()
        getRequiredAuthorizationSubscriber.resubscribe()
    }

    override fun onPause() {
        updateEmailSubscriber.dispose()
        fetchMemberSubscriber.dispose()
        getRequiredAuthorizationSubscriber.dispose()
    }

    override fun onDestroy() {
        updateEmailSubscriber.clear()
        fetchMemberSubscriber.clear()
        getRequiredAuthorizationSubscriber.clear()
    }

    fun onIntentReceived(isFromSettings: Boolean) {
        this.isFromSettings = isFromSettings
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    /**
     * For example, a result of MissingData shows that error and stops, with no authorization
     * request and no change to pendingEmail; only results other than the two named errors go on.
     */
    fun onUpdateClicked(email: String) {
        when (validateEmailUseCase.validate(email)) {
            ValidateEmailUseCase.Result.MissingData -> display.showError(ErrorType.MissingData)
            ValidateEmailUseCase.Result.InvalidAddress -> display.showError(ErrorType.InvalidAddress)
            else -> {
                // Saved before the authorization request because the step-up path reads it only
                // after returning.
                pendingEmail = email
                display.clearErrors()

                analyticsRepository.trackAction(UPDATE_EMAIL_UPDATE_ACTION)

                getRequiredAuthorizationSubscriber.subscribe(getRequiredAuthorizationUseCase.getRequiredAuthorization())
            }
        }
    }

    fun onStepUpSuccess() {
        updateEmail()
    }

    fun onStepUpError() {
        display.showError(ErrorType.Generic)
    }

    /**
     * A null pendingEmail, such as onStepUpSuccess arriving before any valid submit, shows a
     * generic error. Loading hides once the update terminates, while the member fetch started in
     * doOnComplete may still be running.
     */
    private fun updateEmail() {
        val email = pendingEmail

        if (email != null) {
            val updateEmailCompletable = memberRepository
                .updateEmail(email)
                .doOnSubscribe { display.showLoading() }
                .doOnComplete { fetchMemberSubscriber.subscribe(memberRepository.fetchMemberDetails()) }
                .doAfterTerminate { display.hideLoading() }

            updateEmailSubscriber.subscribe(updateEmailCompletable)
        } else {
            display.showError(ErrorType.Generic)
        }
    }

    private fun onEmailUpdated() {
        router.navigateToVerifyEmail(isFromSettings)
    }

    @VisibleForTesting
    internal fun onEmailUpdateFailed(throwable: Throwable) {
        // Failures of the authorization check, the update and the member refresh all end here;
        // only the two conflict types get the specific message.
        when (throwable) {
            is ConflictError, is EmailAlreadyInUseError -> display.showError(
                ErrorType.EmailAlreadyInUse
            )
            else -> display.showError(ErrorType.Generic)
        }
    }

    interface Display {
        fun showLoading()
        fun hideLoading()
        fun showError(type: ErrorType)
        fun clearErrors()
    }

    interface Router {
        fun navigateBack()
        fun navigateToVerifyEmail(isFromSettings: Boolean)
        fun navigateToStepUp()
    }

    enum class ErrorType {
        Generic,
        MissingData,
        InvalidAddress,
        EmailAlreadyInUse
    }
}
