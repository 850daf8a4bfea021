/*
 * Drives the postal-address step: it keeps the address the user picked, either a search result or
 * a valid manual Address, and on send passes it to UpdatePostalAddressUseCase through a single
 * CompletableSubscriber. The activity must call inject with its display and router before any
 * handler runs, since both are lateinit. A successful update marks email verification as required
 * and asks for the confirmation sheet, whose dismissal routes to email verification. Failures and
 * a missing address reach the display as ErrorType values.
 */
package com.dorredor.android.sydarex.presentation.startup

import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_SEND_CARD_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_SEND_CARD_STATE
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_SKIP_SEND_CARD_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_START_STATE
import com.dorredor.android.sydarex.domain.card.usecase.UpdatePostalAddressUseCase
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.AddressSearchResult
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.member.mapper.isValid
import com.dorredor.android.sydarex.presentation.member.mapper.toDisplayFormat
import javax.inject.Inject

class RegistrationCompletePresenter @Inject constructor(
    private val memberRepository: MemberRepository,
    private val updatePostalAddressUseCase: UpdatePostalAddressUseCase,
    private val analyticsRepository: AnalyticsRepository) : Presenter {

    /**
     * Set by inject; a handler called before inject throws because the property is lateinit.
     */
    private lateinit var display: RegistrationCompletePresenter.Display

    private lateinit var router: RegistrationCompletePresenter.Router

    /**
     * Stored only when isValid passes; setting it clears addressSearchResult.
     */
    private var addressManualResult: Address? = null

    /**
     * Checked before addressManualResult in onSendCardClicked, so it wins when both are set.
     */
    private var addressSearchResult: AddressSearchResult? = null

    /**
     * Set when send is tapped with no address and cleared when a search result arrives; passed to
     * the display so the next tap on the field clears the error.
     */
    private var errorOccurred = false

    fun inject(display: RegistrationCompletePresenter.Display, router: RegistrationCompletePresenter.Router) {
        this.display = display
        this.router = router
    }

    /**
     * Tracks two states in order: onboarding start, then the send-card screen.
     */
    override fun onPostCreate() {
        analyticsRepository.trackState(REGISTRATION_ONBOARDING_START_STATE)
        analyticsRepository.trackState(REGISTRATION_ONBOARDING_SEND_CARD_STATE)
    }

    override fun onDestroy() {
        updateAddressSubscriber.clear()
    }

    /**
     * The display is updated before navigating so the field's error is cleared, or the field
     * focused, before search opens.
     */
    fun onAddressClicked() {
        display.onPostalAddressEditTextClick(errorOccurred)
        router.navigateToAddressSearch()
    }

    /**
     * A search result is sent if present, else a valid manual address; either path tracks the send
     * action, shows loading on subscribe and hides it after completion or error.
     */
    fun onSendCardClicked() {

        addressSearchResult?.let { searchResult ->
            analyticsRepository.trackAction(REGISTRATION_ONBOARDING_SEND_CARD_ACTION)
            updateAddressSubscriber.subscribe(
                updatePostalAddressUseCase.execute(searchResult)
                    .doOnSubscribe { display.showLoading() }
                    .doAfterTerminate { display.hideLoading() }
            )
            return
        }

        addressManualResult?.let { manualResult ->
            analyticsRepository.trackAction(REGISTRATION_ONBOARDING_SEND_CARD_ACTION)
            updateAddressSubscriber.subscribe(
                updatePostalAddressUseCase.execute(manualResult)
                    .doOnSubscribe { display.showLoading() }
                    .doAfterTerminate { display.hideLoading() }
            )
            return
        }

        // Recorded so the next onAddressClicked has the display clear this error.
        this.errorOccurred = true
        display.showError(ErrorType.AddressRequired)
    }

    /**
     * addressManualResult is left as it is, which is harmless because the search result is sent
     * first in onSendCardClicked.
     */
    fun onAddressSearchResultReceived(result: AddressSearchResult) {
        this.addressSearchResult = result
        errorOccurred = false
        display.showAddress(result.address)


    }

    /**
     * A valid address replaces any search result so it is the one sent; an invalid one clears the
     * manual value but leaves the search result and the shown text untouched.
     */
    fun onAddressReceived(result: Address) {
        val validAddress = result.isValid()

        when (validAddress) {
            true -> {
                this.addressManualResult = result
                this.addressSearchResult = null
                val address = result.toDisplayFormat()
                display.showAddress(address)
            }

            false -> {
                this.addressManualResult = null
            }
        }
    }

    /**
     * The skip action is tracked before leaving the screen.
     */
    fun onSkipClicked() {
        analyticsRepository.trackAction(REGISTRATION_ONBOARDING_SKIP_SEND_CARD_ACTION)
        router.navigateToContinueWithoutPhysicalCardScreen()
    }

    fun onWhyButtonClicked() {
        router.navigateToWhyEnterPostalAddress()
    }

    fun onBackClicked() {
        // Intentionally empty: back navigation is disabled on this screen.
    }

    fun onSendCardConfirmationDialogDismiss() {
        router.navigateToVerifyYourEmail()
    }

    /**
     * The flag is set before the confirmation sheet, which leads on to the verify email screen.
     */
    private fun onUpdateAddressSuccess() {
        memberRepository.setEmailVerificationRequired(true)
        router.navigateToSendCardConfirmationDialog()
    }

    /**
     * The error is not inspected; each failure shows the Generic message on the address field.
     */
    private fun onUpdateAddressFailure(error: Throwable) {
        display.showError(ErrorType.Generic)
    }

    /**
     * Implemented by the activity; calls update the address field and the send button.
     */
    interface Display {
        fun showLoading()
        fun hideLoading()
        fun showAddress(addressLine: String)
        fun showError(type: ErrorType)
        fun onPostalAddressEditTextClick(errorOccurred: Boolean)
    }

    /**
     * Implemented by the activity; each method starts a screen or shows a bottom sheet.
     */
    interface Router {
        fun navigateToAddressSearch()
        fun navigateToContinueWithoutPhysicalCardScreen()
        fun navigateToSendCardConfirmationDialog()
        fun navigateToVerifyYourEmail()
        fun navigateToWhyEnterPostalAddress()
    }

    enum class ErrorType {
        AddressRequired,
        Generic
    }

    /**
     * Declared last, but property initializers run during construction, so it exists before any
     * handler uses it; completion and errors go to the two private callbacks.
     */
    private val updateAddressSubscriber = CompletableSubscriber(
        onComplete = ::onUpdateAddressSuccess,
        onError = ::onUpdateAddressFailure
    )
}
