/*
 * Drives the add-gender screen, from the picked text through authorization to the save. It turns
 * the picked text into a Gender and asks which authorization the save needs, routing through a
 * token step-up when required. It then saves through MemberRepository and closes the screen.
 * inject must run before any other method, since display and router are lateinit. Both subscribers
 * are resubscribed, disposed and cleared alongside the screen's resume, pause and destroy.
 */
package com.dorredor.android.sydarex.presentation.member

import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.domain.access.model.AuthorizationMethod
import com.dorredor.android.sydarex.domain.access.usecase.GetRequiredAuthorizationUseCase
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.model.Gender
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class AddGenderPresenter @Inject constructor(
    private val memberRepository: MemberRepository,
    private val getRequiredAuthorizationUseCase: GetRequiredAuthorizationUseCase
) : Presenter {

    private lateinit var display: Display
    private lateinit var router: Router
    /**
     * Keeps the gender from the last add click across the asynchronous authorization and step-up,
     * until updateGender reads it.
     */
    private var pendingGender: Gender? = null

    private val addGenderSubscriber =
        CompletableSubscriber(this::onAddGenderComplete, this::onAddGenderError)
    private val getRequiredAuthorizationSubscriber =
        SingleSubscriber(this::doActionBasedOnAuthenticationMethod, this::onAddGenderError)

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        // Offers the value string of every Gender, in enum order, as the dropdown entries.
        display.setupGenderSelection(Gender.values().map { gender -> gender.value }.toList())
    }

    override fun onResume() {
        addGenderSubscriber.resubscribe()
        getRequiredAuthorizationSubscriber.resubscribe()
    }

    override fun onPause() {
        addGenderSubscriber.dispose()
        getRequiredAuthorizationSubscriber.dispose()
    }

    override fun onDestroy() {
        addGenderSubscriber.clear()
        getRequiredAuthorizationSubscriber.clear()
    }

    fun onCloseButtonClicked() {
        router.navigateBack()
    }

    fun onGenderSelectorClicked() {
        display.hideError()
        display.showGenders()
    }

    fun onAddGenderButtonClicked(genderSelection: String) {
        // If the text equals no Gender's value, nothing is requested and a MissingField error is
        // shown.
        Gender.values().find { gender -> gender.value == genderSelection }?.let { gender ->
            pendingGender = gender
            getRequiredAuthorizationSubscriber.subscribe(getRequiredAuthorizationUseCase.getRequiredAuthorization())
        } ?: display.showError(ErrorType.MissingField)
    }

    /**
     * Only MultiFactorAuthentication needs a step-up first; every other method saves right away.
     */
    private fun doActionBasedOnAuthenticationMethod(authorizationMethod: AuthorizationMethod) {
        when (authorizationMethod) {
            AuthorizationMethod.MultiFactorAuthentication -> router.navigateToTokenStepUp()
            else -> updateGender()
        }
    }

    /**
     * Step-up callbacks given to the activity: success continues to the save, failure shows the
     * generic error.
     */
    fun onStepUpSuccess() = updateGender()

    fun onStepUpError() = onAddGenderError()

    private fun updateGender() {
        // Loading shows when the save is subscribed and hides once it ends either way; success
        // closes the screen, failure shows the generic error.
        pendingGender?.let { gender ->
            addGenderSubscriber.subscribe(
                memberRepository.saveGender(gender)
                    .doOnSubscribe { display.showLoading() }
                    .doAfterTerminate { display.hideLoading() }
            )
        } ?: display.showError(ErrorType.MissingField)
    }

    private fun onAddGenderComplete() {
        router.navigateBack()
    }

    /**
     * The error defaults to null so this serves as the subscribers' error handler and as a
     * no-argument call; the error is not read.
     */
    private fun onAddGenderError(error: Throwable? = null) = display.showError(ErrorType.Generic)

    enum class ErrorType {
        MissingField, Generic
    }

    interface Display {
        fun setupGenderSelection(selection: List<String>)
        fun showGenders()
        fun showLoading()
        fun hideLoading()
        fun showError(errorType: ErrorType)
        fun hideError()
    }

    interface Router {
        fun navigateToTokenStepUp()
        fun navigateBack()
    }

}
