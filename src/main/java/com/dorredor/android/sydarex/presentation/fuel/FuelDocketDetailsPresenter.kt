/*
 * Drives a detail screen for a single fuel docket offer, turning use-case streams into calls on a
 * Display and a Router. The caller must run init and then onIntent before onPostCreate, because
 * onPostCreate reads the lateinit offerDetails to start two streams: one for docket content and
 * one for fuel-preference content. User actions (toggling cents or points, hiding, activating,
 * tapping the product) each start a use case, and the matching success or failure callback updates
 * the view. The fields isFuelPreferencePoints, toggleCentsAlert and togglePointsAlert carry state
 * between those callbacks. The six subscribers are resubscribed on resume, disposed on pause and
 * cleared on destroy.
 */
package com.dorredor.android.sydarex.presentation.fuel

import android.content.DialogInterface

import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.getDynamicallyCategorisedOfferDetailsAnalyticsData
import com.dorredor.android.sydarex.domain.analytics.model.getFuelDocketChangeFuelClickPreferenceAnalyticsData
import com.dorredor.android.sydarex.domain.analytics.model.getFuelDocketProductPopupShownAnalyticsData
import com.dorredor.android.sydarex.domain.analytics.model.getFuelDocketToggleAnalyticsData
import com.dorredor.android.sydarex.domain.common.model.NullableValue
import com.dorredor.android.sydarex.domain.exception.DomainError
import com.dorredor.android.sydarex.domain.fuel.model.ContentItemsDomain
import com.dorredor.android.sydarex.domain.fuel.usecase.FuelDocketFuelPreferenceViewContent
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelDocketDetailsUseCase
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelDocketFuelPreferencesViewContentUseCase
import com.dorredor.android.sydarex.domain.fuel.usecase.GetProductActivationContentViewUseCase
import com.dorredor.android.sydarex.domain.fuel.usecase.SetFuelPreferenceUseCase
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.usecase.ActivateOfferUseCase
import com.dorredor.android.sydarex.domain.offers.usecase.ActivationDelayed
import com.dorredor.android.sydarex.domain.offers.usecase.ActivationResult
import com.dorredor.android.sydarex.domain.offers.usecase.ActivationSource
import com.dorredor.android.sydarex.domain.offers.usecase.ActivationSuccess
import com.dorredor.android.sydarex.domain.offers.usecase.HideOfferUseCase
import com.dorredor.android.sydarex.forsta.ForstaUseCase
import com.dorredor.android.sydarex.forsta.TriggerEvent
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.fuel.model.FuelDocketContentWrapper

import javax.inject.Inject

class FuelDocketDetailsPresenter
@Inject constructor(
    private val preferenceRepository: PreferenceRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val getFuelDocketDetailsUseCase: GetFuelDocketDetailsUseCase,
    private val getFuelDocketFuelPreferencesViewContentUseCase: GetFuelDocketFuelPreferencesViewContentUseCase,
    private val setFuelPreferenceUseCase: SetFuelPreferenceUseCase,
    private val hideOfferUseCase: HideOfferUseCase,
    private val activateOfferUseCase: ActivateOfferUseCase,
    private val getProductActivationContentViewUseCase: GetProductActivationContentViewUseCase,
    private val forstaUseCase: ForstaUseCase
) : Presenter {
    // Unwraps the NullableValue before calling onContentUpdate, so the stream can deliver an
    // absent docket, which onContentUpdate handles by closing the screen.
    private val fuelDocketDetailsSubscriber = ObservableSubscriber<NullableValue<FuelDocketContentWrapper>>({ onContentUpdate(it.value) })
    private val fuelPreferenceContentSubscriber = ObservableSubscriber(::onFuelPreferenceContentUpdate)
    private val fuelPreferenceUpdateSubscriber = SingleSubscriber(::onFuelPreferenceChangeSuccess, ::onFuelPreferenceChangeError)
    private val hideFuelDocketSubscriber = CompletableSubscriber(::onHideFuelDocketSuccess, ::onHideFuelDocketFailure)
    // The error handler is empty, so a failed content load shows nothing and no popup appears.
    private val productActivationContentSubscription = SingleSubscriber<ContentItemsDomain>(::onProductNotificationContent) { /* ignored */ }

    private val activateFuelDocketSubscriber =
        SingleSubscriber(::onActivateFuelDocketSuccess, ::onActivateFuelDocketFailure)

    private lateinit var display: Display
    private lateinit var router: Router

    private var hasSentInitialAnalytics = false
    // Mirrors the preference shown on the toggle. It is set from docket content and from
    // successful changes, and it stays the same on failure so the toggle can be reverted.
    private var isFuelPreferencePoints = false
    private lateinit var offer: Offer
    private lateinit var offerDetails: OfferDetails
    // Title and body pairs for the alert shown after a successful change. They are filled only by
    // onFuelPreferenceContentUpdate, so that update must run before onFuelPreferenceChangeSuccess
    // can read them.
    private lateinit var toggleCentsAlert: Pair<String, String>
    private lateinit var togglePointsAlert: Pair<String, String>

    interface Display {
        fun showHeader(
            heroBannerUrl: String?,
            fuelOfferRoundelUrl: String?,
            orImage: String?,
            productOfferRoundelUrl: String?
        )

        fun showProductDetails(
            description: String,
            name: String,
            subtitle: String,
            imageUrl: String?
        )

        fun hideProductDetails()
        fun showFuelDocketDetails(
            licenseeImageUrl: String?,
            timeLeft: String,
            title: String,
            description: String,
            secondaryDescription: String
        )

        fun showTermsAndConditions(termsAndConditions: String)
        fun showFuelPreference()
        fun hideFuelPreference()
        fun showCurrentFuelPreference()
        fun hideCurrentFuelPreference()
        fun updateCurrentFuelPreference(currentFuelPreferenceText: String)
        fun showFuelPreferenceToggle(
            isCurrentPreferencePoints: Boolean,
            centsToggleOption: String,
            pointsToggleOption: String,
            title: String,
            body: String,
            footer: String
        )

        fun setFuelPreference(isFuelPoints: Boolean)
        fun toggleFuelPreferenceLoading(isLoading: Boolean)
        fun showFuelToggleChangeError()
        fun showButtons(showPrimaryButton: Boolean, showSecondaryButton: Boolean, showStatusDescription: Boolean)
        fun showErrorDialog(message: String?)
        fun showAlertDialog(title: String, body: String, onDismissListener: DialogInterface.OnDismissListener? = null)
        fun scrollToFuelPreference()
        fun showPrimaryButtonAsLoading()
        fun showPrimaryButtonAsNotLoading()

        fun showSecondaryButtonAsLoading()
        fun showSecondaryButtonAsNotLoading()
    }

    // Navigation callbacks. onClose is used after hiding, after activation, and when the docket
    // content is null.
    interface Router {
        fun onClose()
        fun showProductNotificationPopup(tag: String,
                                         title: String,
                                         mainBody: String,
                                         buttonTitle: String?,
                                         imageURL: String,
                                         offer: Offer?)
    }

    fun init(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    // offerDetailsIndex must be a valid index into offer.offerDetails, or the list lookup throws.
    // Both lateinit fields set here are read by onPostCreate and by the action handlers.
    fun onIntent(offer: Offer, offerDetailsIndex: Int) {
        this.offer = offer
        offerDetails = offer.offerDetails[offerDetailsIndex]
    }

    override fun onPostCreate() {
        // Content arrives through onContentUpdate and preference content through
        // onFuelPreferenceContentUpdate; the two may arrive in either order.
        fuelDocketDetailsSubscriber.subscribe(getFuelDocketDetailsUseCase.execute(offerDetails.offerId))
        fuelPreferenceContentSubscriber.subscribe(getFuelDocketFuelPreferencesViewContentUseCase.execute())
    }

    // Every subscriber is resubscribed, including one-shot ones such as activation, so each is
    // handled the same way across pause and resume.
    override fun onResume() {
        fuelDocketDetailsSubscriber.resubscribe()
        fuelPreferenceContentSubscriber.resubscribe()
        fuelPreferenceUpdateSubscriber.resubscribe()
        hideFuelDocketSubscriber.resubscribe()
        activateFuelDocketSubscriber.resubscribe()
        productActivationContentSubscription.resubscribe()
    }

    // A null wrapper closes the screen but still runs the preference-section visibility check
    // below. Only the rendering inside the non-null branch is skipped.
    fun onContentUpdate(contentWrapper: FuelDocketContentWrapper?) {
        if (contentWrapper == null) {
            router.onClose()
        }
        // When the preference repository reports an error, the whole fuel-preference section is
        // hidden. Product details are hidden too, further down.
        if (preferenceRepository.isPreferenceError()) {
            display.hideFuelPreference()
        } else {
            display.showFuelPreference()
        }

        if (contentWrapper != null) {
            // Syncs the toggle baseline from the content, so a later onFuelPreferenceChange
            // compares against the value the server last reported.
            isFuelPreferencePoints = contentWrapper.isFuelPreferencePoints

            with(contentWrapper) {
                display.showHeader(heroBannerUrl, fuelOfferRoundelUrl, orImageUrl, productOfferRoundelUrl)
                if (isProductOffer && !preferenceRepository.isPreferenceError()) {
                    display.showProductDetails(
                        description = productDescription.orEmpty(),
                        name = productTitle.orEmpty(),
                        subtitle = productOfferSubtitle.orEmpty(),
                        imageUrl = productOfferRoundelUrl
                    )
                } else {
                    display.hideProductDetails()
                }
                display.showFuelDocketDetails(licenseeImageUrl, timeLeft, fuelOfferTitle, primaryDescription, secondaryDescription)
                display.showTermsAndConditions(termsAndConditions)
                // Button states are checked in order. An activated offer wins over a hidden one
                // and shows only the status text. A hidden offer shows just the primary button.
                // Otherwise the secondary button follows isSecondaryActionVisible.
                if (isOfferActivated) {
                    display.showButtons(
                        showPrimaryButton = false,
                        showSecondaryButton = false,
                        showStatusDescription = true
                    )
                } else if (isOfferHidden) {
                    display.showButtons(
                        showPrimaryButton = true,
                        showSecondaryButton = false,
                        showStatusDescription = false
                    )
                } else {
                    display.showButtons(
                        showPrimaryButton = true,
                        showSecondaryButton = isSecondaryActionVisible,
                        showStatusDescription = false
                    )
                }
            }
        }
    }

    // Product status comes from offerDetails set in onIntent, not from the streamed wrapper, so it
    // reflects the offer as it was passed in.
    fun onFuelPreferenceContentUpdate(viewContents: FuelDocketFuelPreferenceViewContent) {
            if (offerDetails.isProductOffer && !preferenceRepository.isPreferenceError()) {
                display.showCurrentFuelPreference()
            } else {
                display.hideCurrentFuelPreference()
            }
            // The preference text is updated even when its row is hidden, so it is already current
            // if the row is shown later.
            display.updateCurrentFuelPreference(viewContents.currentFuelPreference)
            display.showFuelPreferenceToggle(
                viewContents.isFuelPreferencePoints,
                viewContents.centsToggleOption,
                viewContents.pointsToggleOption,
                viewContents.toggleTitle,
                viewContents.toggleBody,
                viewContents.toggleFooter
            )
            // These alert texts are stored for onFuelPreferenceChangeSuccess, which shows the
            // points alert or the cents alert depending on the result.
            toggleCentsAlert = viewContents.toggleCentsOnAlertTitle to viewContents.toggleCentsOnAlertBody
            togglePointsAlert = viewContents.togglePointsOnAlertTitle to viewContents.togglePointsOnAlertBody
            display.setFuelPreference(viewContents.isFuelPreferencePoints)

            // Offer details analytics are only sent for the first content update
            if (!hasSentInitialAnalytics) {
                // The flag is never reset, so later emissions of preference content, such as after
                // a toggle, do not send offer-details analytics again.
                hasSentInitialAnalytics = true
                analyticsRepository.trackAction(
                    getDynamicallyCategorisedOfferDetailsAnalyticsData(
                        offerId = offerDetails.offerId,
                        appOfferTitle = offerDetails.offerTitle,
                        offerStatus = offerDetails.offerStatus,
                        daysRemaining = offerDetails.daysRemaining,
                        productName = offerDetails.productOffer?.productTitle,
                        fuelPreference = viewContents.currentFuelPreferenceShort
                    )
                )
            }
        }

    // Only a real change starts a request. For example, if isFuelPreferencePoints is false,
    // passing true shows loading and calls the use case, while passing false does nothing.
    fun onFuelPreferenceChange(isPoints: Boolean) {
        if (isPoints != isFuelPreferencePoints) {
            display.toggleFuelPreferenceLoading(true)
            fuelPreferenceUpdateSubscriber.subscribe(setFuelPreferenceUseCase.execute(isPoints))
        }
    }

    // Sets the toggle back to isFuelPreferencePoints, which was not changed by the failed attempt,
    // then shows the error.
    fun onFuelPreferenceChangeError(error: Throwable) {
        display.toggleFuelPreferenceLoading(false)
        display.setFuelPreference(isFuelPreferencePoints)
        display.showFuelToggleChangeError()
    }

    // The stored preference is updated from the use-case result, not from the value requested. The
    // alert shown matches that result: true shows togglePointsAlert and false shows
    // toggleCentsAlert.
    fun onFuelPreferenceChangeSuccess(isPointsResult: Boolean) {
        isFuelPreferencePoints = isPointsResult
        analyticsRepository.trackAction(getFuelDocketToggleAnalyticsData(isPointsResult))
        display.toggleFuelPreferenceLoading(false)
        if (isPointsResult) {
            display.showAlertDialog(togglePointsAlert.first, togglePointsAlert.second)
        } else {
            display.showAlertDialog(toggleCentsAlert.first, toggleCentsAlert.second)
        }
        // A survey trigger event is fired for the preference toggle after the alert is shown.
        forstaUseCase.execute(TriggerEvent.OfferFuelToggle)
    }

    // Records the tap, then scrolls the view to the preference section.
    fun onMoveToFuelPreference() {
        analyticsRepository.trackAction(getFuelDocketChangeFuelClickPreferenceAnalyticsData(offerDetails.offerId, offerDetails.offerTitle))
        display.scrollToFuelPreference()
    }

    // The secondary button shows loading until the completable ends. doAfterTerminate clears it
    // after either the success or the failure callback has run.
    fun onHideFuelDocket() {
        display.showSecondaryButtonAsLoading()
        val completable = hideOfferUseCase.execute(offer)
            .doAfterTerminate {
                display.showSecondaryButtonAsNotLoading()
            }

        hideFuelDocketSubscriber.subscribe(completable)
    }

    // The buttons are switched to the hidden-offer layout before the screen closes.
    fun onHideFuelDocketSuccess() {
        display.showButtons(
            showPrimaryButton = true,
            showSecondaryButton = false,
            showStatusDescription = false
        )
        router.onClose()
    }

    // The message is shown only for a DomainError that has a non-empty message. For example, an
    // IOException, or a DomainError with an empty message, passes null, leaving the Display to
    // choose its own text.
    fun onHideFuelDocketFailure(throwable: Throwable) {
        if (throwable !is DomainError || throwable.message.isNullOrEmpty()) {
            display.showErrorDialog(null)
        } else {
            display.showErrorDialog(throwable.message)
        }
    }

    // Mirrors onHideFuelDocket, but uses the primary button and passes offerDetails with the
    // DfdOfferDetails source.
    fun onActivateFuelDocket() {
        display.showPrimaryButtonAsLoading()

        val single = activateOfferUseCase.execute(offerDetails, ActivationSource.DfdOfferDetails)
            .doAfterTerminate {
                display.showPrimaryButtonAsNotLoading()
            }

        activateFuelDocketSubscriber.subscribe(single)
    }

    fun onActivateFuelDocketSuccess(activationResult: ActivationResult) {
        // The buttons switch to the activated layout for every result, before the screen either
        // closes or shows the delayed alert.
        display.showButtons(
            showPrimaryButton = false,
            showSecondaryButton = false,
            showStatusDescription = true
        )
        when (activationResult) {
            is ActivationSuccess -> {
                router.onClose()
            }
            is ActivationDelayed -> {
                val delayedAlert = activationResult.notificationDelayedAlert
                // For a delayed activation, the screen stays open until the user dismisses the
                // alert, and the dismiss listener then closes it.
                display.showAlertDialog(delayedAlert.title, delayedAlert.mainBody, { router.onClose() })
            }
        }
    }

    // Uses the same message rule as onHideFuelDocketFailure: only a DomainError with a non-empty
    // message is shown as is.
    fun onActivateFuelDocketFailure(throwable: Throwable) {
        if (throwable !is DomainError || throwable.message.isNullOrEmpty()) {
            display.showErrorDialog(null)
        } else {
            display.showErrorDialog(throwable.message)
        }
    }

    // The analytics event is sent as soon as the load starts, whether or not content later
    // arrives.
    fun onProductContainerClicked() {
        productActivationContentSubscription.subscribe(getProductActivationContentViewUseCase.execute())
        analyticsRepository.trackAction(getFuelDocketProductPopupShownAnalyticsData())
    }

    // Null content shows nothing. Otherwise the popup gets the fixed tag "tag" and a null offer.
    fun onProductNotificationContent(content: ContentItemsDomain?) {
        content?.let {
            router.showProductNotificationPopup(
                "tag",
                it.title,
                it.mainBody,
                it.button,
                it.imageURL,
                null
            )
        }
    }

    // Disposes all six subscribers, including those for in-flight hide, activate and preference
    // requests.
    override fun onPause() {
        fuelDocketDetailsSubscriber.dispose()
        fuelPreferenceContentSubscriber.dispose()
        fuelPreferenceUpdateSubscriber.dispose()
        hideFuelDocketSubscriber.dispose()
        activateFuelDocketSubscriber.dispose()
        productActivationContentSubscription.dispose()
    }

    // Clears every subscriber when the presenter is destroyed.
    override fun onDestroy() {
        fuelDocketDetailsSubscriber.clear()
        fuelPreferenceContentSubscriber.clear()
        fuelPreferenceUpdateSubscriber.clear()
        hideFuelDocketSubscriber.clear()
        activateFuelDocketSubscriber.clear()
        productActivationContentSubscription.clear()
    }
}
