/*
 * Drives a fuel offer details screen. It listens to the repository's offer stream and its separate
 * error stream, decides whether the offer can be shown, and pushes each field to a Display, while
 * a Router handles navigation. The two stream subscribers are started in onPostCreate and then
 * follow the lifecycle: resubscribed on resume, disposed on pause and cleared on destroy. inject
 * must run before any emission or click, because display and router are only set there.
 */
package com.dorredor.android.sydarex.presentation.fuel

import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.domain.access.model.AuthorizationMethod
import com.dorredor.android.sydarex.domain.access.usecase.GetRequiredAuthorizationUseCase
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.getFuelDetailsAnalyticState
import com.dorredor.android.sydarex.domain.common.DateTimePattern
import com.dorredor.android.sydarex.domain.common.toFormat
import com.dorredor.android.sydarex.domain.common.toCalendar
import com.dorredor.android.sydarex.domain.fuel.FuelRepository
import com.dorredor.android.sydarex.domain.fuel.model.FuelOffer
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.domain.offers.extensions.daysRemainingString

import java.util.Calendar

import javax.inject.Inject

class FuelOfferDetailsPresenter @Inject constructor(
    private val fuelRepository: FuelRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val getRequiredAuthorizationUseCase: GetRequiredAuthorizationUseCase,
    private val preferenceRepository: PreferenceRepository) : Presenter {

    /**
     * Set only through inject; reading either property before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Offers and errors arrive on separate streams, so each has its own subscriber, and the screen
     * is updated only through these two callbacks.
     */
    private val getFuelOfferSubscriber = ObservableSubscriber(this::onFuelOfferReceived)
    private val getFuelOfferErrorSubscriber = ObservableSubscriber(this::onFuelOfferErrorReceived)

    /**
     * This is the only place the repository streams are handed to the subscribers; the later
     * lifecycle methods reuse the same subscribers rather than passing in new sources.
     */
    override fun onPostCreate() {
        getFuelOfferSubscriber.subscribe(fuelRepository.getFuelOffer())
        getFuelOfferErrorSubscriber.subscribe(fuelRepository.getFuelOfferError())
    }

    override fun onResume() {
        getFuelOfferSubscriber.resubscribe()
        getFuelOfferErrorSubscriber.resubscribe()
    }

    override fun onPause() {
        getFuelOfferSubscriber.dispose()
        getFuelOfferErrorSubscriber.dispose()
    }

    override fun onDestroy() {
        getFuelOfferSubscriber.clear()
        getFuelOfferErrorSubscriber.clear()
    }

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun onMileStoneCompleteSectionClicked() {
        router.navigateToTransactionHistory()
    }

    /**
     * The authorization method from the use case is passed on to the toggle screen unchanged. A
     * failure only shows an authorization error and does not navigate.
     */
    private val getAuthorizationMethodSubscriber = SingleSubscriber<AuthorizationMethod>({
        router.navigateToFuelToggle(SecureScreen.FUEL_TOGGLE, it)
    }) { display.showAuthorizationError() }

    fun onChangeFuelPreferenceClicked() {
        getAuthorizationMethodSubscriber.subscribe(getRequiredAuthorizationUseCase.getRequiredAuthorization())
    }

    fun onCloseButtonClicked() {
        router.navigateBack()
    }

    private fun onFuelOfferReceived(fuelOffer: FuelOffer) {

        // An unavailable offer stops here, so the shimmer is not hidden, no analytics state is
        // tracked and none of the offer fields are shown.
        if (isUnavailable(fuelOffer)) {
            display.showUnavailable()
            return
        }

        display.hideShimmering()
        // The tracked state depends only on whether the milestone is reached.
        analyticsRepository.trackState(getFuelDetailsAnalyticState(fuelOffer.isMileStoneReached))
        display.showPartnerLogo(fuelOffer.partnerImage.toString())
        display.showFuelSpendProgress(fuelOffer)
        // Only the month of the offer end date is shown, formatted with the MONTH pattern.
        display.showCurrentMonth(fuelOffer.offerEndMonthYear.toFormat(DateTimePattern.MONTH))

        fuelOffer.offerDetails.run {
            display.showTitle(offerTitle)
            display.showDaysRemaining(fuelOffer.offerDetails.daysRemainingString)
            display.showDescription(offerDescription)
            display.showLongDescription(offerLongDescription)
            display.showTermCondition(termsCondition)
        }

        // Nothing here hides the milestone section again, so a later emission without a milestone
        // leaves whatever an earlier one showed.
        if (fuelOffer.isMileStoneReached) {
            display.run {
                showMileStoneCompleteSection()
                showMileStoneCompleteTitle(fuelOffer.milestoneCompleteTitle)
                showMileStoneCompleteDescription(fuelOffer.milestoneCompleteDescription)
                showBonusPoints(fuelOffer.bonusPointsCollected.toString())
            }
        }
    }

    /**
     * Restores the loading look before asking for a refresh. The refresh result itself is ignored
     * here, and new data or a new error reaches the screen only through the two stream
     * subscribers.
     */
    fun onTryAgain() {
        display.run {
            showShimmering()
            hideErrorState()
        }

        fuelRepository.refreshFuelOffer().subscribeIgnoreResult()
    }

    private fun onFuelOfferErrorReceived(throwable: Throwable) = display.showErrorState()

    /**
     * True if any one of three checks holds: the end date, parsed with CALENDAR_DATE, lies before
     * the current time; the offer is hidden; or the fuel preference is not eight points. For
     * example, an offer that ended yesterday and is not hidden is still unavailable.
     */
    private fun isUnavailable(offer: FuelOffer): Boolean =
        offer.offerDetails.endDate.toCalendar(DateTimePattern.CALENDAR_DATE).before(Calendar.getInstance())
                || offer.offerDetails.isHidden
                || preferenceRepository.isFuelPreferenceEightPoints().not()

    interface Display {
        fun showPartnerLogo(url: String)
        fun showFuelSpendProgress(fuelOffer: FuelOffer)
        fun showCurrentMonth(month: String)
        fun showTitle(title: String)
        fun showDaysRemaining(daysRemaining: String)
        fun showDescription(description: String)
        fun showLongDescription(longDescription: String)
        fun showTermCondition(terms: String)
        fun showMileStoneCompleteSection()
        fun showMileStoneCompleteTitle(title: String)
        fun showMileStoneCompleteDescription(description: String)
        fun showBonusPoints(bonusPoints: String)
        fun showErrorState()
        fun hideErrorState()
        fun showShimmering()
        fun hideShimmering()
        fun showUnavailable()
        fun showAuthorizationError()
    }

    interface Router {
        fun navigateToTransactionHistory()
        fun navigateToFuelToggle(destination: SecureScreen, requiredAuthorization: AuthorizationMethod)
        fun navigateBack()
    }
}
