/*
 * Runs the screen shown when registration completes: it greets the member, holds the address
 * picked from a search, and saves that address before sending the user home. Display and Router
 * are handed in through inject(), which must run before any lifecycle or click callback.
 * onPostCreate starts the member fetch, and its result sets the welcome message. onResume and
 * onPause resubscribe and dispose that fetch, and onDestroy clears both subscribers. The only
 * input passed to the address update is the last search result, kept in addressSearchResult.
 */
package com.dorredor.android.sydarex.presentation.authentication

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_BACK_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_SEND_CARD_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_SEND_CARD_STATE
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_START_STATE
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.model.AddressSearchResult
import com.dorredor.android.sydarex.domain.member.model.Member
import com.dorredor.android.sydarex.domain.member.usecase.UpdateAddressFromSearchUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.member.mapper.toDisplayFormat

import javax.inject.Inject

import timber.log.Timber

class RegistrationCompletePresenter @Inject constructor(
        private val memberRepository: MemberRepository,
        private val updateAddressFromSearchUseCase: UpdateAddressFromSearchUseCase,
        private val analyticsRepository: AnalyticsRepository
) : Presenter {

    companion object {
        const val BLANK = ""
    }

    /**
     * Both are lateinit, so touching them before inject() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Stays null until a search result arrives, and each new result replaces the one before it.
     */
    private var addressSearchResult: AddressSearchResult? = null

    /**
     * Success and failure both end in showWelcomeMessage, so the greeting is set whether or not
     * the fetch works.
     */
    private val getMemberSubscriber = SingleSubscriber(
            onSuccess = ::onGetMemberSuccess,
            onError = ::onGetMemberFailure
    )

    /**
     * Completion navigates home, and an error shows the generic error message.
     */
    private val updateAddressSubscriber = CompletableSubscriber(
            onComplete = ::onUpdateAddressSuccess,
            onError = ::onUpdateAddressFailure
    )

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    /**
     * The start state is tracked before the member fetch is subscribed.
     */
    override fun onPostCreate() {
        analyticsRepository.trackState(REGISTRATION_ONBOARDING_START_STATE)
        getMemberSubscriber.subscribe(memberRepository.fetchMemberDetails())
    }

    override fun onResume() {
        // Pairs with onPause, which disposes the same member fetch.
        getMemberSubscriber.resubscribe()
    }

    override fun onPause() {
        getMemberSubscriber.dispose()
    }

    /**
     * Clears the address update too, which the pause and resume pair leaves alone.
     */
    override fun onDestroy() {
        getMemberSubscriber.clear()
        updateAddressSubscriber.clear()
    }

    fun onAddressClicked() {
        router.navigateToAddressSearch()
    }

    /**
     * Hides the back and skip buttons that onAddAddressClicked shows, then navigates back.
     */
    fun onBackClicked() {
        analyticsRepository.trackAction(REGISTRATION_ONBOARDING_BACK_ACTION)
        display.hideBackButton()
        display.hideSkipButton()
        router.navigateBack()
    }

    fun onSendCardClicked() {
        // Sending with no chosen address shows a mandatory-fields error, and the !! below relies
        // on this check.
        if (addressSearchResult == null) {
            display.showError(R.string.error_all_mandatory_fields)
        } else {
            analyticsRepository.trackAction(REGISTRATION_ONBOARDING_SEND_CARD_ACTION)
            // Loading is shown when the update is subscribed and hidden after it ends, on success
            // or on error.
            updateAddressSubscriber.subscribe(updateAddressFromSearchUseCase.update(addressSearchResult!!)
                    .doOnSubscribe { display.showLoading() }
                    .doAfterTerminate { display.hideLoading() })
        }
    }

    fun onAddAddressClicked() {
        display.showBackButton()
        display.showSkipButton()
        analyticsRepository.trackState(REGISTRATION_ONBOARDING_SEND_CARD_STATE)
        router.navigateToSendCardScreen()
    }

    fun onAddAddressSearchResultReceived(result: AddressSearchResult) {
        addressSearchResult = result
        display.showAddress(result.toDisplayFormat())
    }

    fun onLearnHowToSpendDollarsClicked() {
        router.navigateToSendCardOnboardingScreen()
    }

    fun onSkipClicked() {
        router.navigateToConfirmSkipAddressScreen()
    }

    /**
     * Puts one space before the first name. The failure path passes BLANK, so only a success adds
     * that space.
     */
    private fun onGetMemberSuccess(memberDetails: Member) {
        display.showWelcomeMessage(" " + memberDetails.firstName)
    }

    private fun onGetMemberFailure(e: Throwable) {
        Timber.e(e)
        display.showWelcomeMessage(BLANK)
    }

    private fun onUpdateAddressSuccess() {
        router.navigateToHome()
    }

    /**
     * Unlike a failed member fetch, this throwable is not logged.
     */
    private fun onUpdateAddressFailure(throwable: Throwable) {
        display.showError(R.string.generic_error)
    }

    interface Display {

        fun showLoading()

        fun hideLoading()

        fun showAddress(addressLine: String)

        fun showError(error: Int)

        fun showWelcomeMessage(message: String)

        fun showSkipButton()

        fun hideSkipButton()

        fun showBackButton()

        fun hideBackButton()
    }

    interface Router {

        fun navigateToAddressSearch()

        fun navigateToHome()

        fun navigateToAppOnboarding()

        fun navigateToSendCardScreen()

        fun navigateToConfirmSkipAddressScreen()

        fun navigateBack()

        fun navigateToSendCardOnboardingScreen()
    }
}
