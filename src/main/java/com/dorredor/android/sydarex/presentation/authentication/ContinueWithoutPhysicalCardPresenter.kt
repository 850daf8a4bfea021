/*
 * Keeps the postal address the user picked, either a search result or a valid manual entry, and
 * turns the send-card and skip actions into analytics, an address update and navigation. Sending
 * runs UpdatePostalAddressUseCase as a Completable through updateAddressSubscriber, with loading
 * shown from subscribe until termination. On success it marks email verification as required and
 * opens the confirmation dialog, whose dismissal leads to the verify-email screen. Skipping also
 * marks email verification as required and goes straight to that screen. inject must be called
 * before any other handler, because display and router are lateinit.
 */
package com.dorredor.android.sydarex.presentation.authentication

import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.CONTINUE_SEND_CARD_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.CONTINUE_WITHOUT_PHYSICAL_CARD
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_SKIP_SEND_CARD
import com.dorredor.android.sydarex.domain.card.usecase.UpdatePostalAddressUseCase
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.AddressSearchResult
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.member.mapper.isValid
import com.dorredor.android.sydarex.presentation.member.mapper.toDisplayFormat

import io.reactivex.Completable

import javax.inject.Inject

class ContinueWithoutPhysicalCardPresenter @Inject constructor(
    private val memberRepository: MemberRepository,
    private val updatePostalAddressUseCase: UpdatePostalAddressUseCase,
    private val analyticsRepository: AnalyticsRepository
) : Presenter {
    /**
     * Set only by onAddressSearchResultReceived. It is cleared when a valid manual address
     * arrives.
     */
    private var addressSearchResult: AddressSearchResult? = null
    private var addressManualResult: Address? = null
    private lateinit var display: Display
    private lateinit var router: Router
    /**
     * Set to true only when send is tapped with no address, and reset by a search result. For
     * example, tapping send on an empty form sets it to true, and the next field click makes the
     * view clear the error instead of just styling focus.
     */
    private var errorOccurred = false

    fun inject(display: ContinueWithoutPhysicalCardPresenter.Display, router: ContinueWithoutPhysicalCardPresenter.Router) {
        this.display = display
        this.router = router
    }

    /**
     * Records that this screen was shown, in analytics.
     */
    override fun onPostCreate() {
        analyticsRepository.trackState(REGISTRATION_ONBOARDING_SKIP_SEND_CARD)
    }

    /**
     * Clears the subscriber that runs the address update when the screen is destroyed.
     */
    override fun onDestroy() {
        updateAddressSubscriber.clear()
    }

    fun onAddressClicked() {
        // The view is updated for the current error state before the search screen opens.
        display.onPostalAddressEditTextClick(errorOccurred)
        router.navigateToAddressSearch()
    }

    fun onBackClicked() {
        // Back does not return to the previous screen. The router starts
        // RegistrationCompleteActivity instead.
        router.navigateToEnterPostalAddressScreen()
    }

    fun onSendCardClicked() {
        val addressResult = addressSearchResult
        val addressResultManual = addressManualResult

        // A search result wins over a manual address. Both can be set, because receiving a search
        // result does not clear a manual address.
        when {
            addressResult != null -> {
                analyticsRepository.trackAction(CONTINUE_SEND_CARD_ACTION)
                subscribeToUpdate(
                    updatePostalAddressUseCase.execute(addressResult)
                )
            }
            addressResultManual != null -> {
                analyticsRepository.trackAction(CONTINUE_SEND_CARD_ACTION)
                subscribeToUpdate(
                    updatePostalAddressUseCase.execute(addressResultManual)
                )
            }
            else -> {
                errorOccurred = true
                display.showError(ErrorType.AddressRequired)
            }
        }
    }

    private fun subscribeToUpdate(completable: Completable) {
        // loading is shown when the subscription starts. Because of doAfterTerminate, it is hidden
        // only after the success or failure callback has run.
        val updateAddress = completable
            .doOnSubscribe { display.showLoading() }
            .doAfterTerminate { display.hideLoading() }
        updateAddressSubscriber.subscribe(updateAddress)
    }

    fun onAddressSearchResultReceived(result: AddressSearchResult) {
        // A manual address already stored is kept, although onSendCardClicked prefers this search
        // result.
        addressSearchResult = result
        errorOccurred = false
        display.showAddress(result.address)
    }

    fun onAddressReceived(result: Address) {
        // A valid address replaces any search result. An invalid one only drops the manual address
        // and leaves the search result and the shown text as they were.
        when {
            result.isValid() -> {
                addressManualResult = result
                addressSearchResult = null
                display.showAddress(result.toDisplayFormat())
            }
            !result.isValid() -> {
                addressManualResult = null
            }
        }
    }

    fun onSkipClicked() {
        // Skipping tracks the action and sets the email-verification flag before navigating, just
        // as a successful update does.
        analyticsRepository.trackAction(CONTINUE_WITHOUT_PHYSICAL_CARD)
        memberRepository.setEmailVerificationRequired(true)
        router.navigateToVerifyYourEmail()
    }

    private fun onUpdateAddressSuccess() {
        // The flag is set before the dialog opens, so it is already stored by the time the
        // dismissal leads to verify-email.
        memberRepository.setEmailVerificationRequired(true)
        router.navigateToSendCardConfirmationDialog()
    }

    fun onSendCardConfirmationDialogDismiss() {
        router.navigateToVerifyYourEmail()
    }

    private fun onUpdateAddressFailure(throwable: Throwable) {
        // Shows the generic error on the address field. The throwable is not used.
        display.showError(ErrorType.Generic)
    }

    /**
     * Although it is declared after the methods that use it, this initializer runs in the
     * constructor. The bound method references therefore exist before any handler is called.
     */
    private val updateAddressSubscriber =
        CompletableSubscriber(this::onUpdateAddressSuccess, this::onUpdateAddressFailure)

    interface Display {
        fun showLoading()
        fun hideLoading()
        fun showAddress(addressLine: String)
        fun showError(type: ErrorType)
        fun onPostalAddressEditTextClick(errorOccurred: Boolean)
    }

    interface Router {
        fun navigateToAddressSearch()
        fun navigateToSendCardOnboardingScreen()
        fun navigateToSplash()
        fun navigateToEnterPostalAddressScreen()
        fun navigateToVerifyYourEmail()
        fun navigateToSendCardConfirmationDialog()
    }

    /**
     * The activity maps each value to an error string on the postal address field.
     */
    enum class ErrorType {
        AddressRequired,
        Generic
    }
}
