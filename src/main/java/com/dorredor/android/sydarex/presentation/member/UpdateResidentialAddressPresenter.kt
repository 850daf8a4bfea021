/*
 * Holds the address the member has chosen on the update screen and submits it through
 * UpdateAddressFromSearchUseCase. inject must be called with the display and router before any
 * other method, because both are lateinit. An address arrives either as a search result or as a
 * manual Address, and the two are stored separately. On submit the search result is used if
 * present, otherwise the manual address, otherwise MissingData is reported. One
 * CompletableSubscriber is resubscribed on resume, disposed on pause and cleared on destroy; it
 * closes the screen on success or shows UpdateFailed on error.
 */
package com.dorredor.android.sydarex.presentation.member

import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.AddressSearchResult
import com.dorredor.android.sydarex.domain.member.usecase.UpdateAddressFromSearchUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.member.mapper.isValid
import com.dorredor.android.sydarex.presentation.member.mapper.toDisplayFormat
import javax.inject.Inject
import timber.log.Timber

class UpdateResidentialAddressPresenter @Inject constructor(
    private val updateAddressFromSearchUseCase: UpdateAddressFromSearchUseCase
) : Presenter {

    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * At submit the search result takes priority over the manual address. Accepting a valid manual
     * address clears the search result.
     */
    private var addressSearchResult: AddressSearchResult? = null
    private var addressManualResult: Address? = null
    /**
     * Set when a submit is tried with no address, so the next tap on the field clears the shown
     * error. A new search result resets it.
     */
    private var errorOccurred: Boolean = false

    /**
     * The method references are bound to this presenter, and the same subscriber instance is
     * reused for every submit.
     */
    private val updateAddressSubscriber = CompletableSubscriber(
        this::onUpdateAddressSuccess,
        this::onUpdateAddressFailure
    )

    override fun onResume() {
        updateAddressSubscriber.resubscribe()
    }

    override fun onPause() {
        updateAddressSubscriber.dispose()
    }

    override fun onDestroy() {
        updateAddressSubscriber.clear()
    }

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun onCloseButtonClicked() {
        router.navigateBack()
    }

    /**
     * Both branches wrap the use case the same way. When subscription starts, the search field is
     * locked and the button shows loading. Both are undone after the call either succeeds or
     * fails.
     */
    fun onUpdateAddressClicked() {
        addressSearchResult?.let {
            val useCase = updateAddressFromSearchUseCase
                .update(it)
                .doOnSubscribe {
                    display.disableAddressSearchNavigation()
                    display.showLoading()
                }
                .doAfterTerminate {
                    display.enableAddressSearchNavigation()
                    display.hideLoading()
                }
            updateAddressSubscriber.subscribe(useCase)
        } ?: run {
            // Reached only when no search result is stored.
            addressManualResult?.let {
                val useCase = updateAddressFromSearchUseCase
                    .updateFromManual(it)
                    .doOnSubscribe {
                        display.disableAddressSearchNavigation()
                        display.showLoading()
                    }
                    .doAfterTerminate {
                        display.enableAddressSearchNavigation()
                        display.hideLoading()
                    }
                updateAddressSubscriber.subscribe(useCase)
            } ?: run {
                // Example: tapping update before choosing any address sets errorOccurred and shows
                // the mandatory-fields error. The next tap on the field then clears that error
                // before search opens.
                errorOccurred = true
                display.showError(ErrorType.MissingData)
            }
        }
    }

    fun onAddressClicked() {
        display.onResidentialAddressEditTextClick(errorOccurred)
        router.navigateToAddressSearch()
    }

    fun onAddressSearchResultReceived(result: AddressSearchResult) {
        addressSearchResult = result
        errorOccurred = false
        // result.address is shown as it is, while a manual Address is first formatted with
        // toDisplayFormat.
        display.showAddress(result.address)
    }

    fun onAddressReceived(result: Address) {
        // An invalid manual address drops any earlier manual one but leaves the field text and any
        // stored search result unchanged.
        if(result.isValid()){
            addressManualResult = result
            addressSearchResult = null
            display.showAddress(result.toDisplayFormat())
        } else {
            addressManualResult = null
        }
    }
    // region private
    private fun onUpdateAddressSuccess() {
        // Success closes the screen. Failure keeps it open with an error on the field and logs the
        // throwable.
        router.navigateBack()
    }

    private fun onUpdateAddressFailure(throwable: Throwable) {
        display.showError(ErrorType.UpdateFailed)
        Timber.e(throwable)
    }
    // endregion

    enum class ErrorType {
        UpdateFailed,
        MissingData
    }

    interface Display {
        fun showAddress(addressLine: String)
        fun showError(type: ErrorType)
        fun showLoading()
        fun hideLoading()
        fun disableAddressSearchNavigation()
        fun enableAddressSearchNavigation()
        fun onResidentialAddressEditTextClick(errorOccurred: Boolean)
    }

    interface Router {
        fun navigateBack()
        fun navigateToAddressSearch()
    }
}
