/*
 * Drives an offer detail screen: it takes an Offer with one or more detail variants, picks one by
 * index and pushes its text, images, status icon, buttons and banners to a Display, while a Router
 * handles navigation. Callers must call inject before updateOffer, and updateOffer before
 * onPostCreate, because display, router and offer are lateinit and are read without checks. User
 * taps go through onAction1Clicked or onAction2Clicked. These start Rx work on one of three
 * reusable subscribers, whose callbacks update the Display or navigate. Lifecycle callbacks tie
 * the activation subscriber to resume and pause, and clear all three on destroy.
 */
package com.dorredor.android.sydarex.presentation.offers

import android.content.DialogInterface
import android.net.Uri
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.CallToAction
import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.Image
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.getDynamicallyCategorisedOfferDetailsAnalyticsData
import com.dorredor.android.sydarex.domain.analytics.model.getDynamicallyCategorisedOfferLinkClickAnalyticsData
import com.dorredor.android.sydarex.domain.common.toAndroidUri
import com.dorredor.android.sydarex.domain.exception.DomainError
import com.dorredor.android.sydarex.domain.extensions.toAndroidUri
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferStatus
import com.dorredor.android.sydarex.domain.offers.model.OfferType
import com.dorredor.android.sydarex.domain.offers.usecase.ActivateOfferUseCase
import com.dorredor.android.sydarex.domain.offers.usecase.ActivationDelayed
import com.dorredor.android.sydarex.domain.offers.usecase.ActivationResult
import com.dorredor.android.sydarex.domain.offers.usecase.ActivationSource
import com.dorredor.android.sydarex.domain.offers.usecase.ActivationSuccess
import com.dorredor.android.sydarex.domain.offers.usecase.HideOfferUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.offers.mapper.mapTimeLeft
import java.net.URL
import javax.inject.Inject
import timber.log.Timber

class OfferDetailsPresenter @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val singleSignOnRepository: SingleSignOnRepository,
    private val activateOfferUseCase: ActivateOfferUseCase,
    private val hideOfferUseCase: HideOfferUseCase
) : Presenter {

    /**
     * Set by updateOffer and read again on every access of offerDetails, so replacing it changes
     * which data every later handler sees.
     */
    lateinit var offer: Offer
    /**
     * Index into offer.offerDetails. Only toggleOfferDetails and updateOffer change it, and
     * onCloseClicked hands it back to the Router.
     */
    var offerDetailsIndex: Int = 0

    /**
     * Recomputed on each read, so after the index flips every later read sees the other variant.
     * An index past the end of the list throws IndexOutOfBoundsException here.
     */
    private val offerDetails: OfferDetails
        get() = offer.offerDetails[offerDetailsIndex]

    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Each subscriber pairs a success and a failure callback and is reused for every call of its
     * action.
     */
    private val activateOfferSubscriber =
        SingleSubscriber(::onActivateSuccess, ::onActivateFailure)
    private val hideOfferSubscriber =
        CompletableSubscriber(::onHideSuccess, ::onHideFailure)
    private val getNeatIdeasUrlSubscriber =
        SingleSubscriber(::onNeatIdeasUrlReceived, ::onNeatIdeasUrlFailure)

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    /**
     * Stores the offer and index and sends one analytics event per detail variant, not only for
     * the selected one. It does not redraw the details; onPostCreate or toggleOfferDetails does
     * that later.
     */
    fun updateOffer(offer: Offer, offerDetailsIndex: Int) {
        this.offer = offer
        this.offerDetailsIndex = offerDetailsIndex

        for (od in offer.offerDetails) {
            analyticsRepository.trackAction(
                getDynamicallyCategorisedOfferDetailsAnalyticsData(
                    od.offerId,
                    od.offerTitle,
                    od.offerStatus,
                    od.daysRemaining
                )
            )
        }

        // Only CHOOSEOFFER offers get the switch, and it is preset to the incoming index so the UI
        // matches the variant that will be drawn.
        if (offer.offerType == OfferType.CHOOSEOFFER) {
            display.showSwitchOfferLayout()
            display.setSwitchSelected(offerDetailsIndex)
        } else {
            display.hideSwitchOfferLayout()
        }
    }

    fun toggleOfferDetails() {
        // Any index other than 0 becomes 0, and 0 becomes 1; for example 1 -> 0 -> 1. It then
        // redraws every section for the new variant.
        offerDetailsIndex = if (offerDetailsIndex == 0) 1 else 0
        updateOfferDetails()
    }

    /**
     * Redraws the whole screen from the selected variant. The order matters because
     * showTimeRemaining can hide the activated icon that showActivatedTile has just shown.
     */
    private fun updateOfferDetails() {
        // Hide/show requested offer details
        showTitle(offerDetails.offerTitle)
        showDescription(offerDetails.offerDescription)
        showLongDescription(offerDetails.offerLongDescription)
        showTermsAndConditions(offerDetails.termsCondition)

        // Set images
        showOfferImages(offerDetails.images, offerDetails.defaultHeroUrl)

        showMaxPerkBackground(offerDetails.offerType)

        // Activated section
        showActivatedTile(offerDetails.offerStatus, offerDetails.offerType)

        // Show buttons
        showOrHideAction1Button(
            offerDetails.callToActions,
            offerDetails.offerStatus,
            offerDetails.offerType
        )
        showOrHideAction2Button(
            offerDetails.offerStatus,
            offerDetails.propositionId, offerDetails.offerType
        )

        // Set time remaining
        showTimeRemaining(offerDetails.offerType)

        showConsecutiveSpendBanner()

        showDocketDealFlag()
    }

    override fun onPostCreate() {
        updateOfferDetails()
    }

    /**
     * Only the activation subscriber follows resume and pause. The hide and URL subscribers are
     * cleared only in onDestroy.
     */
    override fun onResume() {
        activateOfferSubscriber.resubscribe()
    }

    override fun onPause() {
        activateOfferSubscriber.dispose()
    }

    override fun onDestroy() {
        activateOfferSubscriber.clear()
        hideOfferSubscriber.clear()
        getNeatIdeasUrlSubscriber.clear()
    }

    /**
     * An empty string hides the field instead of showing a blank one; the same rule holds for the
     * two description helpers below.
     */
    private fun showTitle(title: String) {
        if (title.isNotEmpty()) display.showTitle(title) else display.hideTitle()
    }

    private fun showDescription(description: String) {
        if (description.isNotEmpty()) display.showDescription(description) else display.hideDescription()
    }

    private fun showLongDescription(longDescription: String) {
        if (longDescription.isNotEmpty()) display.showLongDescription(longDescription) else display.hideLongDescription()
    }

    private fun showTermsAndConditions(terms: String) {
        display.setTermsAndConditions(terms)
    }

    /**
     * Image.type is a string compared with each enum's toString(). Types that match nothing are
     * ignored, and every matching image causes its own Display call, in list order.
     */
    private fun showOfferImages(images: List<Image>, defaultHeroUrl: String?) {
        for (image in images) {
            when (image.type) {
                Image.ImageType.OFFER_IMAGE.toString() -> {
                    display.setHeroBanner(image.url, defaultHeroUrl)
                }

                Image.ImageType.VALUE_PROPOSITION_IMAGE.toString() -> {
                    display.setBonusPointsImage(image.url)
                }

                Image.ImageType.LICENSE_IMAGE.toString() -> {
                    display.setPartnerLogo(image.url)
                }
            }
        }
    }

    /**
     * There is no else branch, so the background is set only for MAX_PERK and left as it is for
     * other types.
     */
    private fun showMaxPerkBackground(type: OfferType) {
        if (type == OfferType.MAX_PERK) {
            display.setHeroBannerBackground(
                com.dorredor.android.sydarex.R.drawable.gradient_sydarex_max
            )
        }
    }

    /**
     * An AVAILABLE CSS offer that does not need activation is treated as already active and gets
     * the same icon as an ACTIVATED one.
     */
    private fun showActivatedTile(status: OfferStatus, type: OfferType) {
        if (OfferStatus.ACTIVATED == status) {
            display.showActivatedIcon()
        //If CSS offer doesn't required activation
        } else if (OfferType.CSS == type
            && OfferStatus.AVAILABLE == status
            && !offerDetails.isActivationRequired
        ) {
            display.showActivatedIcon()
        } else {
            display.hideActivatedIcon()
        }
    }

    /**
     * Only the first call-to-action is looked at. The order of checks sets the priority:
     * FUTUREBOOSTER always hides, ACTIVATED shows the secondary text only if both link and text
     * are present, LINK needs a label, ACTIVATE shows the fixed activate_now string, and any other
     * type (null included) falls back to the label.
     */
    private fun showOrHideAction1Button(
        callToActions: List<CallToAction>,
        status: OfferStatus,
        type: OfferType
    ) {
        val callToActionType = callToActions.getOrNull(0)?.type
        val label = callToActions.getOrNull(0)?.label

        if (type == OfferType.FUTUREBOOSTER) {
            display.hideAction1Button()
        } else if (status == OfferStatus.ACTIVATED) {
            if (!offerDetails.appOfferSecondaryLink.isNullOrEmpty()
                && !offerDetails.appOfferSecondaryText.isNullOrEmpty()
            ) {
                display.showAction1Button(offerDetails.appOfferSecondaryText!!)
            } else {
                display.hideAction1Button()
            }
        } else if (LINK.equals(callToActionType, ignoreCase = true)) {
            if (!label.isNullOrEmpty()) {
                display.showAction1Button(label)
            } else {
                display.hideAction1Button()
            }
        } else if (ACTIVATE.equals(callToActionType, ignoreCase = true)) {
            display.showAction1Button(com.dorredor.android.sydarex.R.string.activate_now)
        } else {
            if (!label.isNullOrEmpty()) {
                display.showAction1Button(label)
            } else {
                display.hideAction1Button()
            }
        }
    }

    /**
     * The status picks a first visibility, and the two checks below can only hide the link
     * afterwards. For example, AVAILABLE with a blank propositionId calls showAction2Link and then
     * hideAction2Link, so the link ends hidden. Statuses in the else branch leave it as it was.
     */
    private fun showOrHideAction2Button(status: OfferStatus, propositionId: String?, offerType: OfferType) {
        when (status) {
            OfferStatus.AVAILABLE -> display.showAction2Link()
            OfferStatus.ACTIVATED -> display.hideAction2Link()
            OfferStatus.EXPIRED -> display.hideAction2Link()
            OfferStatus.DISABLED -> display.hideAction2Link()
            OfferStatus.VIEWED -> display.showAction2Link()
            OfferStatus.COMPLETED -> display.showAction2Link()
            else -> {}
        }
        if (propositionId.isNullOrBlank()) {
            display.hideAction2Link()
        }
        if (offerType == OfferType.FUTUREBOOSTER) {
            display.hideAction2Link()
        }
    }

    /**
     * Hiding the icon here for FUTUREBOOSTER overrides whatever showActivatedTile chose earlier in
     * updateOfferDetails.
     */
    private fun showTimeRemaining(type: OfferType) {
        display.setTimeRemainingText(offerDetails.mapTimeLeft())
        if (type == OfferType.FUTUREBOOSTER) {
            display.hideActivatedIcon()
        }
    }

    /**
     * Uses the same CSS-without-activation test as showActivatedTile, so the banner and the
     * activated icon appear together.
     */
    private fun showConsecutiveSpendBanner() {
        if (OfferType.CSS == offerDetails.offerType && !offerDetails.isActivationRequired) {
            display.showConsecutiveSpendBanner()
        } else {
            display.hideConsecutiveSpendBanner()
        }
    }

    private fun showDocketDealFlag() {
        if (OfferType.DOCKETDEAL == offerDetails.offerType) {
            display.showDocketDealFlag()
        } else {
            display.hideDocketDealFlag()
        }
    }

    fun onCloseClicked() {
        router.navigateBack(offer, offerDetailsIndex)
    }

    /**
     * The branches follow the same priority as showOrHideAction1Button, so the tap does what the
     * label suggests. MAX_PERK comes first and fetches a URL with loading shown while subscribed.
     * An ACTIVATED variant with both secondary fields opens the secondary link. A LINK action with
     * a non-empty URL opens it and logs analytics. Anything else goes to activateOffer.
     */
    fun onAction1Clicked() {
        if (offerDetails.offerType == OfferType.MAX_PERK) {
            singleSignOnRepository.neatIdeasUrl
                .doOnSubscribe { display.showAction1Loading() }
                .doAfterTerminate { display.hideAction1Loading() }
                .also { getNeatIdeasUrlSubscriber.subscribe(it) }
        } else if (offerDetails.offerStatus == OfferStatus.ACTIVATED &&
            !offerDetails.appOfferSecondaryLink.isNullOrEmpty() &&
            !offerDetails.appOfferSecondaryText.isNullOrEmpty()
        ) {
            Timber.d("OfferDetailsPresenter.onAction1Clicked() ACTIVATED secondary navigateToWebview appOfferSecondaryText = ${offerDetails.appOfferSecondaryText}, appOfferSecondaryLink = ${offerDetails.appOfferSecondaryLink}")
            offerDetails.appOfferSecondaryLink?.let { router.navigateToUri(it.toAndroidUri()) }
        } else if (LINK.equals(
                offerDetails.callToActions.getOrNull(0)?.type,
                ignoreCase = true
            ) &&
            !offerDetails.callToActions.getOrNull(0)?.url.isNullOrEmpty()
        ) {
            // The condition above already made sure the URL is not null or empty, so this elvis
            // return is only reached if the list changes in between.
            val url = offerDetails.callToActions.getOrNull(0)?.url ?: return
            router.navigateToUri(url.toAndroidUri())
            analyticsRepository.trackAction(
                getDynamicallyCategorisedOfferLinkClickAnalyticsData(
                    offerDetails.offerId,
                    offerDetails.offerTitle,
                    offerDetails.daysRemaining,
                    url,
                    offerDetails.displayCategory
                )
            )
        } else {
            activateOffer()
        }
    }

    /**
     * Public, and it does nothing unless the variant is not ACTIVATED and its first call-to-action
     * type matches ACTIVATE, ignoring case. Loading is shown at once and hidden after the Single
     * ends, whether it succeeds or fails.
     */
    fun activateOffer() {
        if (offerDetails.offerStatus != OfferStatus.ACTIVATED &&
            ACTIVATE.equals(offerDetails.callToActions.getOrNull(0)?.type, ignoreCase = true)
        ) {
            display.showAction1Loading()
            activateOfferUseCase
                .execute(offerDetails, ActivationSource.StandardOfferDetails)
                .doAfterSuccess { display.hideAction1Button() }
                .doAfterTerminate {
                    display.hideAction1Loading()
                }
                .also { activateOfferSubscriber.subscribe(it) }
        }
    }

    fun onAction2Clicked() {
        hideOffer()
    }

    /**
     * Hides the whole offer, not just the selected variant, and navigates back only if hiding
     * completes. On failure, onHideFailure shows a dialog and the screen stays open.
     */
    private fun hideOffer() {
        display.showAction2Loading()
        hideOfferUseCase.execute(offer)
            .doOnComplete { router.navigateBack(offer, offerDetailsIndex) }
            .doAfterTerminate { display.hideAction2Loading() }
            .also { hideOfferSubscriber.subscribe(it) }
    }

    /**
     * The icon is shown for both result kinds. A delayed activation first shows the alert text and
     * runs the follow-up step only after that dialog is dismissed.
     */
    private fun onActivateSuccess(activationResult: ActivationResult) {
        display.showActivatedIcon()
        when (activationResult) {
            is ActivationDelayed -> display.showGenericErrorDialog(
                title = activationResult.notificationDelayedAlert.title,
                error = activationResult.notificationDelayedAlert.mainBody,
                onDismissListener = { handleActivationSuccess() }
            )
            is ActivationSuccess -> handleActivationSuccess()
        }
    }

    /**
     * WELCOMEOFFER goes to its success screen. Otherwise the secondary button appears only if
     * offerDetails already reports ACTIVATED, because the status is read from the offer and not
     * from the activation result.
     */
    private fun handleActivationSuccess() {
        if (offerDetails.offerType == OfferType.WELCOMEOFFER) {
            router.navigateToWelcomeOfferSuccessScreen(offerDetails)
        } else if (offerDetails.offerStatus == OfferStatus.ACTIVATED &&
            !offerDetails.appOfferSecondaryLink.isNullOrEmpty() &&
            !offerDetails.appOfferSecondaryText.isNullOrEmpty()
        ) {
            offerDetails.appOfferSecondaryText?.let { display.showAction1Button(it) }
            display.hideAction2Link()
        }
    }

    /**
     * A DomainError with a non-empty message uses that message as the dialog title. Any other
     * throwable, or a DomainError with an empty message, gets the standard offer error dialog.
     */
    private fun onActivateFailure(throwable: Throwable) {
        Timber.e(throwable, "OfferDetailsPresenter.onActivateFailure()")
        if (throwable is DomainError && !throwable.message.isNullOrEmpty())
            display.showGenericErrorDialog(title = throwable.message!!)
        else display.showOfferErrorDialog()
    }

    private fun onHideSuccess() {
    }

    private fun onHideFailure(throwable: Throwable) {
        Timber.e(throwable, "OfferDetailsPresenter.onHideFailure()")
        if (throwable is DomainError && !throwable.message.isNullOrEmpty())
            display.showGenericErrorDialog(title = throwable.message!!)
        else display.showOfferErrorDialog()
    }

    /**
     * Converts java.net.URL to java.net.URI and then to an Android Uri, using the imported
     * extension, before handing it to the Router.
     */
    private fun onNeatIdeasUrlReceived(url: URL) {
        val uri = url.toURI()
        router.navigateToUri(uri.toAndroidUri())
    }

    /**
     * The throwable is not logged or inspected; every failure shows the same fixed message.
     */
    private fun onNeatIdeasUrlFailure(throwable: Throwable) {
        display.showGenericErrorDialog(title = "We cannot link to your perk right now. Please try again later.")
    }

    /**
     * Gives the presenter view operations to show, hide or fill each screen part. Both
     * showAction1Button overloads exist because the label is either server text or a string
     * resource id.
     */
    interface Display {
        fun showTitle(text: String)
        fun hideTitle()
        fun showDescription(text: String)
        fun hideDescription()
        fun showLongDescription(text: String)
        fun hideLongDescription()
        fun setTermsAndConditions(terms: String)
        fun setHeroBanner(url: String?, defaultHeroUrl: String?)
        fun setHeroBannerBackground(background: Int)
        fun setPartnerLogo(url: String?)
        fun setBonusPointsImage(url: String?)
        fun showActivatedIcon()
        fun hideActivatedIcon()
        fun showAction1Button(text: String)
        fun showAction1Button(text: Int)
        fun hideAction1Button()
        fun showAction1Loading()
        fun hideAction1Loading()
        fun showAction2Link(text: String? = null)
        fun hideAction2Link()
        fun showAction2Loading()
        fun hideAction2Loading()
        fun setTimeRemainingText(text: String)
        fun showConsecutiveSpendBanner()
        fun hideConsecutiveSpendBanner()
        fun showDocketDealFlag()
        fun hideDocketDealFlag()
        fun showGenericErrorDialog(
            title: String? = null,
            error: String? = null,
            onDismissListener: DialogInterface.OnDismissListener? = null
        )

        fun showOfferErrorDialog()

        fun showSwitchOfferLayout()
        fun hideSwitchOfferLayout()
        fun setSwitchSelected(sideSelected: Int)
    }

    /**
     * Handles navigation for the presenter; navigateBack receives the offer and current index so
     * the caller can restore the same variant.
     */
    interface Router {
        fun navigateBack(offer: Offer, offerDetailsIndex: Int)
        fun navigateToWelcomeOfferSuccessScreen(offerDetails: OfferDetails)
        fun navigateBackWithResultOk()
        fun navigateToUri(uri: Uri)
    }

    /**
     * The first call-to-action type is matched against these strings ignoring case, so "LINK" and
     * "link" both count as a link action.
     */
    private companion object {
        @Deprecated("This string seems a bit fragile to continue to use, switch to enum asap")
        const val ACTIVATE = "Activate"
        @Deprecated("This string seems a bit fragile to continue to use, switch to enum asap")
        const val LINK = "Link"
    }
}
