/*
 * Drives an address search screen: it subscribes to the repository's stream of search results,
 * turns each list into clickable items for the Display, and sends the chosen address or other
 * navigation through the Router. Typing starts a search only once the term reaches three
 * characters, and the search call's own result is ignored, so the Display gets results only from
 * that stream. inject must run before any other call, and onIntentReceived sets the mode that
 * later back and manual-entry handling read. The stream subscription is disposed on pause,
 * resubscribed on resume, and the stored results are cleared on destroy.
 */
package com.dorredor.android.sydarex.presentation.member

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_ADDRESS_SELECTED_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_BACK_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_SEARCH_ADDRESS
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_SEARCH_ADDRESS_STATE
import com.dorredor.android.sydarex.domain.analytics.model.SETTINGS_SEARCH_ADDRESS_STATE
import com.dorredor.android.sydarex.domain.card.usecase.UpdatePostalAddressUseCase
import com.dorredor.android.sydarex.domain.member.AddressSearchRepository
import com.dorredor.android.sydarex.domain.member.model.AddressSearchResult
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.member.model.SearchResult
import javax.inject.Inject

class AddressSearchPresenter @Inject constructor(
    private val addressSearchRepository: AddressSearchRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val updatePostalAddressUseCase: UpdatePostalAddressUseCase
) : Presenter {

    /**
     * Set only by inject; reading it earlier throws UninitializedPropertyAccessException, so
     * inject must come before onIntentReceived and every click handler.
     */
    private lateinit var display: Display

    /**
     * Same rule as display: it is set only by inject.
     */
    private lateinit var router: Router

    /**
     * Stays Registration until onIntentReceived replaces it; onBackClicked and
     * onEnterManualAddressClicked both read it.
     */
    private var addressSearchType: AddressSearchType = AddressSearchType.Registration

    private var addressSearchResult: AddressSearchResult? = null

    /**
     * Built with onSearchResultsUpdated as its handler, so lists from the results stream end up on
     * the Display through that method.
     */
    private val getSearchResultsSubscriber = ObservableSubscriber(::onSearchResultsUpdated)

    private val updatePostalAddressSubscriber = CompletableSubscriber(::onUpdateAddressSuccess, ::onUpdateAddressFailure)

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        analyticsRepository.trackState(REGISTRATION_ONBOARDING_SEARCH_ADDRESS)
        // Subscribes once at creation; onResume and onPause then resubscribe and dispose this same
        // subscriber rather than building a new one.
        getSearchResultsSubscriber.subscribe(addressSearchRepository.getSearchResults())
    }

    override fun onResume() {
        getSearchResultsSubscriber.resubscribe()
    }

    override fun onPause() {
        // No results reach the Display while the screen is paused.
        getSearchResultsSubscriber.dispose()
    }

    override fun onDestroy() {
        getSearchResultsSubscriber.dispose()
        // Disposes the subscription first, then clears the repository's stored results.
        addressSearchRepository.clearSearchResults()
    }

    /**
     * Registration and UpdateAddress each track their own analytics state and set their own title,
     * while ReplaceCardPostalAddress reuses the postal address title and tracks nothing.
     */
    fun onIntentReceived(addressSearchType: AddressSearchType) {
        this.addressSearchType = addressSearchType
        display.configureAddressSearchLayout(addressSearchType)
        when (addressSearchType) {
            AddressSearchType.Registration -> {
                analyticsRepository.trackState(REGISTRATION_ONBOARDING_SEARCH_ADDRESS_STATE)
                display.setTitleText(R.string.add_postal_address)
            }
            AddressSearchType.UpdateAddress -> {
                analyticsRepository.trackState(SETTINGS_SEARCH_ADDRESS_STATE)
                display.setTitleText(R.string.add_residential_address)
            }
            AddressSearchType.ReplaceCardPostalAddress -> display.setTitleText(R.string.add_postal_address)
        }
    }

    fun onAddressSearchKeyboardType(searchTerm: String) {
        // Only terms of at least three characters search: "ab" does nothing, while "abc" starts a
        // search.
        if (searchTerm.length >= SEARCH_START_CHARACTER_INDEX) addressSearchRepository.search(searchTerm).subscribeIgnoreResult()
    }

    private fun onSearchResultsUpdated(results: List<AddressSearchResult>) {
        // Each SearchResult keeps the address text and a click lambda that captures the original
        // domain result, so a click hands back the full AddressSearchResult.
        val searchResults = results.map {
            SearchResult(it.address) { onSearchResultClicked(it) }
        }
        display.showResults(searchResults)
    }

    private fun onSearchResultClicked(result: AddressSearchResult) {
        addressSearchResult = result
        analyticsRepository.trackAction(REGISTRATION_ONBOARDING_ADDRESS_SELECTED_ACTION)
        addressSearchResult?.let {
            router.navigateBackWithAddress(it)
        } ?: run {
            display.showError()
        }
    }

    fun onSkipClicked() {
        router.navigateToConfirmSkipAddressScreen()
    }

    fun onBackClicked() {
        // Only Registration records a back analytics action; every mode then navigates back.
        when (addressSearchType) {
            AddressSearchType.Registration -> analyticsRepository.trackAction(REGISTRATION_ONBOARDING_BACK_ACTION)
            else -> Unit
        }
        router.navigateBack()
    }

    fun onEnterManualAddressClicked() {
        router.navigateToManualAddressScreen(addressSearchType)
    }

    private fun onUpdateAddressSuccess() {
        router.navigateBack()
    }

    private fun onUpdateAddressFailure(throwable: Throwable) {
        display.showError()
    }

    /**
     * The mode comes from the launching intent; it picks the title and analytics, and it is passed
     * on to the manual address screen.
     */
    enum class AddressSearchType {
        Registration,
        UpdateAddress,
        ReplaceCardPostalAddress
    }

    interface Router {
        fun navigateBackWithAddress(result: AddressSearchResult)
        fun navigateToConfirmSkipAddressScreen()
        fun navigateToManualAddressScreen(addressSearchType: AddressSearchType)
        fun navigateBack()
    }

    interface Display {
        fun configureAddressSearchLayout(addressSearchType: AddressSearchType)
        fun showResults(results: List<SearchResult>)
        fun setTitleText(title: Int)
        fun showError()
        fun hideLoading()
        fun showLoading()
    }

    private companion object {
        /**
         * Minimum search term length, compared with >= in onAddressSearchKeyboardType.
         */
        const val SEARCH_START_CHARACTER_INDEX = 3
    }
}
