/*
 * Loads a fuel offer's progress data and renders the offer details screen: the litre and spend
 * milestones, the locked or unlocked state, the preference copy and the analytics state. `inject`
 * and `initialise` must both run before `onPostCreate`, because the lateinit fields are read
 * during rendering. Two repository refreshes run through one shared subscriber. Success and error
 * both go to `showPageLogic`, which reads the repository's cached values rather than the refresh
 * results. It then picks a full, partial or error layout depending on which cached values are
 * present.
 */
package com.dorredor.android.sydarex.presentation.fuel

import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.Image
import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.PersonalisationKey
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.NEW_FUEL_OFFER_POINT_PROGRESS_CHANGE_PREFERENCE_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.NEW_FUEL_OFFER_POINT_PROGRESS_CLOSE_BUTTON_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.getNewFuelDetailsAnalyticState
import com.dorredor.android.sydarex.domain.common.DateTimePattern
import com.dorredor.android.sydarex.domain.common.toFormat
import com.dorredor.android.sydarex.domain.fuel.model.FuelProfile
import com.dorredor.android.sydarex.domain.offers.extensions.daysRemainingString
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.domain.velocity.model.OfferPointsPreference
import com.dorredor.android.sydarex.presentation.common.Presenter
import io.reactivex.Completable
import java.util.Calendar
import javax.inject.Inject

class NewFuelOfferDetailsPresenter @Inject constructor(
    private val velocityRepository: VelocityRepository,
    private val analyticsRepository: AnalyticsRepository
) : Presenter {

    /**
     * All three lateinit fields throw UninitializedPropertyAccessException if read before `inject`
     * and `initialise` have set them.
     */
    private lateinit var router: Router
    private lateinit var display: Display
    private lateinit var offerDetails: OfferDetails

    /**
     * Shared by `onPostCreate` and `onTryAgain`; completion routes to `onContentReady` and any
     * error to `onContentError`.
     */
    private val fuelTransferPageSubscriber =
        CompletableSubscriber(this::onContentReady, this::onContentError)

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        // `Completable.merge` subscribes to both refreshes and completes once both complete, or
        // errors as soon as either errors; `ignoreElement` drops the tracker content value, since
        // rendering reads it back from the repository cache.
        fuelTransferPageSubscriber.subscribe(
            Completable.merge(
                listOf(
                    velocityRepository.refreshVelocityFuelTrackerViewContent()
                        .ignoreElement(),
                    velocityRepository.refreshFuelProfile()
                )
            ).doOnSubscribe {
                display.showShimmering()
            }.doAfterTerminate {
                // `doAfterTerminate` fires after the subscriber's completion or error callback, so
                // the page is already rendered when the shimmer hides.
                display.hideShimmering()
            }
        )
    }

    override fun onResume() {
        // The lifecycle calls are delegated to `CompletableSubscriber`: resubscribe on resume,
        // dispose on pause, clear on destroy.
        fuelTransferPageSubscriber.resubscribe()
    }

    override fun onPause() {
        fuelTransferPageSubscriber.dispose()
    }

    override fun onDestroy() {
        fuelTransferPageSubscriber.clear()
    }

    fun initialise(offerDetails: OfferDetails) {
        this.offerDetails = offerDetails
    }

    fun onMileStoneCompleteSectionClicked() {
        router.navigateToTransactionHistory()
    }

    fun onChangeFuelPreferenceClicked() {
        analyticsRepository.trackAction(data = NEW_FUEL_OFFER_POINT_PROGRESS_CHANGE_PREFERENCE_ACTION)
        router.navigateToPartnerPreferences()
    }

    fun onCloseButtonClicked() {
        analyticsRepository.trackAction(data = NEW_FUEL_OFFER_POINT_PROGRESS_CLOSE_BUTTON_ACTION)
        router.navigateBack()
    }

    fun onTryAgain() {
        fuelTransferPageSubscriber.subscribe(
            Completable.merge(
                listOf(
                    velocityRepository.refreshVelocityFuelTrackerViewContent()
                        .ignoreElement(),
                    velocityRepository.refreshFuelProfile()
                )
            ).doOnSubscribe {
                // Hides a previous error state before the shimmer shows, so the retry starts from
                // a loading view rather than the error view.
                display.hideErrorState()
                display.showShimmering()
            }.doAfterTerminate {
                display.hideShimmering()
            }
        )
    }

    private fun onContentReady() {
        showPageLogic()
    }

    /**
     * The throwable is not inspected, so a failed refresh still renders whatever fuel profile and
     * tracker content the repository already holds.
     */
    private fun onContentError(throwable: Throwable) {
        showPageLogic()
    }

    private fun showPageLogic() {
        val fuelProfile = velocityRepository.fuelProfileValue
        val velocityFuelTrackerViewContent = velocityRepository.lastKnownVelocityFuelTrackerViewContent

        // Hidden up front and shown again only in the branch where both values are present; the
        // other two branches leave it hidden.
        display.hideHeaderSection()

        // Both values present gives the full page; only tracker content gives a page without
        // milestones; no tracker content gives the error state whatever the profile holds.
        when {
            fuelProfile != null && velocityFuelTrackerViewContent != null -> {
                // Lookup is by key first, then by position: with no matching keys, entry 0 is
                // taken as the fuel target and entry 1 as the spend target. A one-entry list
                // leaves the spend target null, which leads to the error state.
                val fuelTargetPersonalisation = offerDetails.personalisations.find {
                    it.key == PersonalisationKey.FuelTarget
                } ?: offerDetails.personalisations.getOrNull(0)

                val spendTargetPersonalisation = offerDetails.personalisations.find {
                    it.key == PersonalisationKey.SpendTarget
                } ?: offerDetails.personalisations.getOrNull(1)

                val fuelPersonalisationTargetValue =
                    fuelTargetPersonalisation?.personalisationDetails
                val spendPersonalisationTarget =
                    spendTargetPersonalisation?.personalisationDetails

                if (fuelPersonalisationTargetValue != null && spendPersonalisationTarget != null) {
                    val litreProgressPercentage = calculatePercentage(
                        fuelProfile.fuelFilledBalance,
                        fuelPersonalisationTargetValue.toFloat()
                    )

                    val spentProgressPercentage = calculatePercentage(
                        fuelProfile.dollarsSpentBalance,
                        spendPersonalisationTarget.toFloat()
                    )

                    // Because `calculatePercentage` clamps to 1, any balance at or over its target
                    // counts as met. For example, 60 litres against a target of 50 gives 1.2,
                    // clamped to 1f; both ratios must reach 1f.
                    val mileStoneMet =
                        litreProgressPercentage == 1f && spentProgressPercentage == 1f

                    display.showHeaderSection()
                    display.showMilestoneSection()

                    showProgressLogic(
                        velocityFuelTrackerViewContent.offerPointsPreference,
                        fuelProfile,
                        fuelPersonalisationTargetValue,
                        spendPersonalisationTarget,
                        litreProgressPercentage,
                        spentProgressPercentage
                    )

                    showPageContentLogic(
                        velocityFuelTrackerViewContent.offerPointsPreference,
                        mileStoneMet
                    )
                } else {
                    display.showErrorState()
                }
            }

            // Fuel profile missing but tracker content present: the header shows its error
            // variant, milestones are hidden, and the offer is rendered as locked.
            velocityFuelTrackerViewContent != null -> {
                display.showHeaderErrorSection()
                display.hideMilestoneSection()

                showPageContentLogic(
                    velocityFuelTrackerViewContent.offerPointsPreference,
                    false
                )
            }

            else -> {
                display.showErrorState()
            }
        }
    }

    /**
     * Each progress bar receives the raw balance, the target as the original string, the label and
     * content from the preference, and the clamped 0..1 fraction.
     */
    private fun showProgressLogic(
        offerPoint: OfferPointsPreference,
        fuelProfile: FuelProfile,
        fuelPersonalisationTargetValue: String,
        spendPersonalisationTarget: String,
        litreProgressPercentage: Float,
        spentProgressPercentage: Float
    ) {
        display.showFuelProgress(
            offerPoint.offerLitresLabel,
            fuelProfile.fuelFilledBalance,
            fuelPersonalisationTargetValue,
            offerPoint.offerLitres,
            litreProgressPercentage
        )

        display.showSpendProgress(
            offerPoint.offerSpendLabel,
            fuelProfile.dollarsSpentBalance,
            spendPersonalisationTarget,
            offerPoint.offerSpend,
            spentProgressPercentage
        )
    }

    private fun showPageContentLogic(offerPoint: OfferPointsPreference, mileStoneMet: Boolean) {

        // The analytics screen state is chosen by whether the milestone is met, and it is tracked
        // on every render, including a repeat render after a retry.
        val screenState = getNewFuelDetailsAnalyticState(mileStoneMet)
        analyticsRepository.trackState(screenState)

        display.showMonthTitle(offerPoint.offerHeaderTitle)
        display.showPreferenceTitle(contentText = offerPoint.fuelPreferenceHeaderTitle)

        display.showPreferenceDescription(
            contentText = offerPoint.fuelPreferenceDescription,
            offerPoint.fuelPreferenceOption
        )

        display.showPreferenceNavigationTitle(offerPoint.fuelPreferenceFooterDescription)

        showLicenceImage(offerDetails.images)

        val month = offerPoint.offerHeaderMonth
        // The device calendar's current month, formatted with the MONTH pattern, is passed
        // alongside the offer's header month to `showCurrentMonth`.
        val currentMonth = Calendar.getInstance().toFormat(DateTimePattern.MONTH)

        display.showCurrentMonth(month, currentMonth)
        display.showTitle(offerDetails.offerTitle)
        display.showDaysRemaining(offerDetails.daysRemainingString)
        display.showDescription(offerDetails.offerDescription)
        display.showLongDescription(offerDetails.offerLongDescription)
        display.showTermCondition(offerDetails.termsCondition)

        display.showOfferStatusIcon(mileStoneMet)

        // Only the label pair differs between the branches: the unlocked labels when both targets
        // are met, otherwise the not-unlocked labels.
        if (mileStoneMet) {
            display.showOfferUnLocked(
                offerTitle = offerDetails.offerTitle,
                offerLabel1 = offerPoint.offerUnlockedLabel1,
                offerLabel2 = offerPoint.offerUnlockedLabel2
            )
        } else {
            display.showOfferLocked(
                offerTitle = offerDetails.offerTitle,
                offerLabel1 = offerPoint.offerNotUnlockedLabel1,
                offerLabel2 = offerPoint.offerNotUnlockedLabel2
            )
        }
    }

    private fun showLicenceImage(images: List<Image>) {
        // Blank and null URLs are dropped first; of the rest, only images whose type string equals
        // `LICENSE_IMAGE.toString()` reach `showPartnerLogo`, which is called once per match.
        images.filter {
            !it.url.isNullOrBlank()
        }.forEach { image ->
            val url = image.url ?: return@forEach
            if (image.type == Image.ImageType.LICENSE_IMAGE.toString()) {
                display.showPartnerLogo(url)
            }
        }
    }

    /**
     * Returns value divided by total, clamped to the range 0..1. For example, 30 of 50 gives 0.6,
     * 70 of 50 gives 1, and a negative balance gives 0.
     */
    private fun calculatePercentage(value: Float, total: Float): Float {
        val calculated = (value / total)
        return when {
            calculated > 1f -> 1f
            calculated < 0f -> 0f
            else -> calculated
        }
    }

    /**
     * Implemented by the screen; the presenter drives every visible change through these calls.
     */
    interface Display {
        fun showShimmering()
        fun hideShimmering()
        fun showPartnerLogo(url: String)

        fun showHeaderSection()
        fun hideHeaderSection()
        fun showHeaderErrorSection()

        fun showMilestoneSection()
        fun hideMilestoneSection()

        fun showMonthTitle(contentText: String)
        fun showPreferenceTitle(contentText: String)
        fun showPreferenceNavigationTitle(contentText: String)
        fun showPreferenceDescription(
            contentText: String,
            preferenceOption: String
        )

        fun showFuelProgress(
            litreTitle: String,
            litreProgress: Float,
            litreProgressTotal: String,
            litreProgressContent: String,
            litreProgressPercentage: Float
        )

        fun showSpendProgress(
            spendTitle: String,
            spendProgress: Float,
            spendProgressTotal: String,
            spendProgressContent: String,
            spendProgressPercentage: Float
        )

        fun showTitle(title: String)
        /**
         * `contentText` receives the offer's header month and `month` receives the device's
         * current month.
         */
        fun showCurrentMonth(contentText: String, month: String)
        fun showDaysRemaining(daysRemaining: String)
        fun showDescription(description: String)
        fun showLongDescription(longDescription: String)
        fun showTermCondition(terms: String)
        fun showOfferStatusIcon(isMileStoneReached: Boolean)

        fun showOfferUnLocked(offerTitle: String, offerLabel1: String, offerLabel2: String)
        fun showOfferLocked(offerTitle: String, offerLabel1: String, offerLabel2: String)

        fun showErrorMessage(title: Int, message: Int)
        fun showErrorState()
        fun hideErrorState()
        fun showUnavailable()
    }

    /**
     * Navigation targets; `onCloseButtonClicked` and `onChangeFuelPreferenceClicked` track an
     * analytics action before navigating, and `onMileStoneCompleteSectionClicked` navigates
     * without tracking.
     */
    interface Router {
        fun navigateToTransactionHistory()
        fun navigateToPartnerPreferences()
        fun navigateBack()
    }
}
