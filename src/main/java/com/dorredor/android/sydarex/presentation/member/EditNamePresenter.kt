/*
 * Drives a screen that edits the member's surname: it loads the member into the display, validates
 * the typed surname, checks which authorization the change needs, then saves it and routes back. A
 * valid surname waits in pendingSurname until the authorization result either saves it at once or
 * opens a token step-up. The step-up outcome comes back through onTokenStepUpSuccess or
 * onTokenStepUpError. inject must run before lifecycle or click methods, because display and
 * router are lateinit.
 */
package com.dorredor.android.sydarex.presentation.member

import androidx.annotation.VisibleForTesting
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.domain.access.model.AuthorizationMethod
import com.dorredor.android.sydarex.domain.access.usecase.GetRequiredAuthorizationUseCase
import com.dorredor.android.sydarex.domain.common.formatName
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.model.Member
import com.dorredor.android.sydarex.domain.member.usecase.ValidateSurnameUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class EditNamePresenter @Inject constructor(
    private val memberRepository: MemberRepository,
    private val validateSurnameUseCase: ValidateSurnameUseCase,
    private val getRequiredAuthorizationUseCase: GetRequiredAuthorizationUseCase
) : Presenter {

    private val getMemberSubscriber = ObservableSubscriber(this::onMemberRefreshed)
    private val updateSurnameSubscriber = CompletableSubscriber(
        onComplete = this::onSurnameUpdated,
        onError = this::onSurnameUpdateFailed
    )
    /**
     * Multi-factor authentication opens the step-up screen instead of saving, and any other method
     * saves straight away. An error here shows the same UpdateFailed error as a failed save.
     */
    private val getRequiredAuthorizationSubscriber = SingleSubscriber<AuthorizationMethod>(
        onSuccess = { authorizationMethod ->
            when (authorizationMethod) {
                AuthorizationMethod.MultiFactorAuthentication ->
                    router.navigateToTokenStepUp()
                else -> {
                    updateSurname()
                }
            }
        },
        onError = this::onSurnameUpdateFailed
    )

    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Holds the last loaded member; its first name is sent with the new surname.
     */
    private var member: Member? = null
    /**
     * Holds a surname that passed validation until authorization allows the save. It is not
     * cleared after saving.
     */
    private var pendingSurname: String? = null

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        getMemberSubscriber.subscribe(memberRepository.getMember())
    }

    override fun onResume() {
        // Paired with the dispose calls in onPause, so the three subscribers are released and
        // restored together across pause and resume.
        getMemberSubscriber.resubscribe()
        updateSurnameSubscriber.resubscribe()
        getRequiredAuthorizationSubscriber.resubscribe()
    }

    override fun onPause() {
        getMemberSubscriber.dispose()
        updateSurnameSubscriber.dispose()
        getRequiredAuthorizationSubscriber.dispose()
    }

    override fun onDestroy() {
        getMemberSubscriber.clear()
        updateSurnameSubscriber.clear()
        getRequiredAuthorizationSubscriber.clear()
    }

    /**
     * Called after the step-up screen succeeds, and saves whatever surname pendingSurname holds.
     */
    fun onTokenStepUpSuccess() {
        updateSurname()
    }

    fun onTokenStepUpError() {
        onSurnameUpdateFailed()
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    /**
     * A surname failing with MissingData, for example, only shows that error and leaves
     * pendingSurname unchanged. Only Valid stores the surname and starts the authorization check.
     */
    fun onUpdateClicked(surname: String) {
        val result = validateSurnameUseCase.validate(surname)
        when (result) {
            ValidateSurnameUseCase.Result.MissingData -> {
                display.showError(ErrorType.MissingData)
            }
            ValidateSurnameUseCase.Result.InvalidCharacters -> {
                display.showError(ErrorType.InvalidCharacters)
            }
            ValidateSurnameUseCase.Result.MaxLengthExceeded -> {
                display.showError(ErrorType.MaxLengthExceeded)
            }
            ValidateSurnameUseCase.Result.Valid -> {
                pendingSurname = surname
                display.clearErrors()

                getRequiredAuthorizationSubscriber.subscribe(getRequiredAuthorizationUseCase.getRequiredAuthorization())
            }
        }
    }

    private fun updateSurname() {
        // Does nothing until a surname has passed validation. If the member has not loaded yet,
        // the first name is sent as an empty string. Loading shows on subscribe and hides after
        // success or error.
        pendingSurname?.let { surname ->
            updateSurnameSubscriber.subscribe(
                memberRepository.saveSurname(
                    firstname = member?.firstName ?: "",
                    surname = surname
                ).doOnSubscribe {
                    display.showLoading()
                }.doAfterTerminate {
                    display.hideLoading()
                }
            )
        }
    }

    @VisibleForTesting
    fun onMemberRefreshed(resource: Resource<Member>) {
        // A resource without a value is ignored, so the fields and member keep their previous
        // content.
        val updatedMember = resource.value
        if (updatedMember != null) {
            member = updatedMember
            display.setFirstName(updatedMember.firstName.formatName())
            display.setSurname(updatedMember.surname.formatName())
        }
    }

    @VisibleForTesting
    fun onSurnameUpdated() {
        router.navigateBack()
    }

    @VisibleForTesting
    fun onSurnameUpdateFailed(throwable: Throwable? = null) {
        display.showError(ErrorType.UpdateFailed)
    }

    enum class ErrorType {
        MissingData,
        InvalidCharacters,
        MaxLengthExceeded,
        UpdateFailed
    }

    interface Display {
        fun setFirstName(value: String)
        fun setSurname(value: String)
        fun showError(type: ErrorType)
        fun clearErrors()
        fun showLoading()
        fun hideLoading()
    }

    interface Router {
        fun navigateBack()
        fun navigateToTokenStepUp()
    }
}
