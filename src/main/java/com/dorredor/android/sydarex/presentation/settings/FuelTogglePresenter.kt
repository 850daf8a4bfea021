/*
 * Drives a screen where the member picks one of two fuel reward options, four cents off or eight
 * points. On post-create it loads page text from the velocity repository, and once that text
 * arrives it reads the stored preference to mark the selected option and fill in its description.
 * A toggle records analytics, then runs the preference use case. Success and failure both re-read
 * the stored preference so the display matches the repository, and success also shows an alert
 * built from the loaded text. The two subscribers are resubscribed on resume, disposed on pause
 * and cleared on destroy, and inject must run before onPostCreate or any toggle, since display and
 * router are lateinit.
 */
package com.dorredor.android.sydarex.presentation.settings

import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.FUEL_OFFER_STATE
import com.dorredor.android.sydarex.domain.analytics.model.FUEL_TOGGLE_PAGE_VIEW_CENTS_OFF_STATE
import com.dorredor.android.sydarex.domain.analytics.model.FUEL_TOGGLE_PAGE_VIEW_POINTS_STATE
import com.dorredor.android.sydarex.domain.analytics.model.FUEL_TOGGLE_TYPE_SWITCH_TO_CENTS_OFF_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.FUEL_TOGGLE_TYPE_SWITCH_TO_POINTS_ACTION
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.fuel.usecase.SetFuelPreferenceUseCase
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.domain.velocity.model.FuelPreference
import com.dorredor.android.sydarex.domain.velocity.model.VelocityFuelTrackerViewContents
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class FuelTogglePresenter @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val preferenceRepository: PreferenceRepository,
    private val velocityRepository: VelocityRepository,
    private val setFuelPreferenceUseCase: SetFuelPreferenceUseCase,
    private val configuration: Configuration
) : Presenter {

    private companion object {
        /**
         * Tags sent through display.logFacebookAnalyticsEvent, separate from the analytics
         * repository constants tracked alongside them.
         */
        private const val EVENT_NAME_FUEL_TOGGLE_CENTS = "Fuel Toggle Selected Cents"
        private const val EVENT_NAME_FUEL_TOGGLE_POINTS = "Fuel Toggle Selected Points"
    }

    /**
     * The Boolean emitted by the preference use case arrives in onUpdateFuelToggleSuccess and
     * picks which alert is shown.
     */
    private val setPreferenceSubscriber = SingleSubscriber(::onUpdateFuelToggleSuccess,
        ::onUpdateFuelToggleFailed)
    private val fuelTransferContentViewSubscriber =
        SingleSubscriber(::onFuelTransferContentViewUpdated, ::onContentViewFailed)

    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Stays null until the content request succeeds, and while it is null the alerts and the
     * toggle description are skipped without any message.
     */
    private var fuelTransferViewContents: VelocityFuelTrackerViewContents? = null

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        analyticsRepository.trackState(FUEL_OFFER_STATE)

        // Loading is shown on subscribe and hidden after the Single terminates, on both success
        // and error.
        fuelTransferContentViewSubscriber
            .subscribe(velocityRepository.refreshVelocityFuelTrackerViewContent()
                .doOnSubscribe { display.showLoading() }
                .doAfterTerminate { display.hideLoading() })
    }

    /**
     * Reads the repository each time instead of taking a value, so it works the same after a save
     * succeeds or fails; initialSetup is only true on the content-load path.
     */
    private fun setToggleState(initialSetup: Boolean = false) {
        val isEightPointsSelected = preferenceRepository.isFuelPreferenceEightPoints()
        if (isEightPointsSelected) {
            analyticsRepository.trackState(FUEL_TOGGLE_PAGE_VIEW_POINTS_STATE)
            display.setEightPointsToSelected(initialSetup)
        } else {
            analyticsRepository.trackState(FUEL_TOGGLE_PAGE_VIEW_CENTS_OFF_STATE)
            display.setFourCentsOffToSelected(initialSetup)
        }
        setToggleDescription(preferenceRepository.isFuelPreferenceEightPoints())
    }

    override fun onResume() {
        setPreferenceSubscriber.resubscribe()
        fuelTransferContentViewSubscriber.resubscribe()
    }

    override fun onPause() {
        setPreferenceSubscriber.dispose()
        fuelTransferContentViewSubscriber.dispose()
    }

    override fun onDestroy() {
        setPreferenceSubscriber.clear()
        fuelTransferContentViewSubscriber.clear()
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    fun onToggledToFourCentsOff() {
        analyticsRepository.trackAction(FUEL_TOGGLE_TYPE_SWITCH_TO_CENTS_OFF_ACTION)
        display.logFacebookAnalyticsEvent(EVENT_NAME_FUEL_TOGGLE_CENTS)
        updateFuelTogglePreference(false)
    }

    fun onToggledToEightPoints() {
        analyticsRepository.trackAction(FUEL_TOGGLE_TYPE_SWITCH_TO_POINTS_ACTION)
        display.logFacebookAnalyticsEvent(EVENT_NAME_FUEL_TOGGLE_POINTS)
        updateFuelTogglePreference(true)
    }

    private fun updateFuelTogglePreference(isEightPoints: Boolean) {
        // Loading is hidden once the save terminates, whatever the outcome.
        setPreferenceSubscriber.subscribe(setFuelPreferenceUseCase.execute(isEightPoints)
            .doAfterTerminate { display.hideLoading() })
    }

    /**
     * The toggle is redrawn from the repository first, then the alert follows the emitted value;
     * for example, true shows the header title and description from settingsPreferencePoints.
     */
    internal fun onUpdateFuelToggleSuccess(isEightPoints: Boolean) {
        setToggleState()
        if (isEightPoints) {
            fuelTransferViewContents?.let {
                val content = it.settingsPreferencePoints
                display.showChangeToPointsAlertMessage(content.settingsPreferencePointsHeaderTitle,
                    content.settingsPreferencePointsDescription)
            }
        } else {
            fuelTransferViewContents?.let {
                val content = it.settingsPreferenceCents
                display.showChangeToCentsAlertMessage(content.settingsPreferenceCentsHeaderTitle,
                    content.settingsPreferenceCentsDescription)
            }
        }
    }

    /**
     * After the error dialog, the toggle is redrawn from the stored preference, so the visible
     * option returns to whatever the repository holds.
     */
    internal fun onUpdateFuelToggleFailed(throwable: Throwable) {
        display.showErrorDialog()
        setToggleState()
    }

    /**
     * With points selected, the display gets preferenceDescription1 as prefix and
     * preferenceOptionPoints as suffix; otherwise the suffix is preferenceOptionCents.
     */
    private fun setToggleDescription(isEightPointsSelected: Boolean) {
        fuelTransferViewContents?.let {
            val content = it.fuelPreference

            val preferenceDescriptionSuffix =
                if (isEightPointsSelected) content.preferenceOptionPoints else content.preferenceOptionCents
            val descriptionPrefix = content.preferenceDescription1

            display.setToggleDescriptionSuffix(descriptionPrefix,
                preferenceDescriptionSuffix)
        }
    }

    /**
     * The contents are stored even when fuelPreference is null, but in that case the page is not
     * shown and no option is marked.
     */
    internal fun onFuelTransferContentViewUpdated(fuelTransferViewContents: VelocityFuelTrackerViewContents) {
        this.fuelTransferViewContents = fuelTransferViewContents

        fuelTransferViewContents.fuelPreference?.let {
            display.showPageContent(it)
            setToggleState(true)
        }
    }

    /**
     * Only the content load uses this; a failed save goes to onUpdateFuelToggleFailed instead.
     */
    internal fun onContentViewFailed(throwable: Throwable) = display.showContentViewError()

    interface Display {
        fun showLoading()
        fun hideLoading()
        fun showErrorDialog()
        fun logFacebookAnalyticsEvent(tag: String)
        fun showPageContent(fuelPreference: FuelPreference)
        fun showContentViewError()
        fun showChangeToCentsAlertMessage(title: String, message: String)
        fun showChangeToPointsAlertMessage(title: String, message: String)
        fun setToggleDescriptionSuffix(descriptionPrefix: String, descriptionSuffix: String)
        // The presenter passes true only when the options are first drawn after the content loads.
        fun setFourCentsOffToSelected(initialSetup: Boolean = false)
        fun setEightPointsToSelected(initialSetup: Boolean = false)
    }

    interface Router {
        fun navigateBack()
    }
}
