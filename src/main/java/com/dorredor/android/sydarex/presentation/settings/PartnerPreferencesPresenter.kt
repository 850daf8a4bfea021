/*
 * Runs a settings screen that shows a partner auto-transfer option, a fuel option and a dollar-off
 * preference, and routes clicks on them. The caller must call inject before any lifecycle
 * callback, since the display and router are set there. onPostCreate loads the auto-sweep
 * preference for linked members. onResume redraws the options and refreshes the fuel contents, and
 * onPause and onDestroy release both subscribers. Two loading flags, set and reset by the Rx
 * callbacks, are read by the click handlers so that navigation is ignored while a request runs.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.net.Uri

import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.ACCOUNT_DETAILS_AUTO_TRANSFER_ACTION
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.common.mapNonNullSingleSignOnUrl
import com.dorredor.android.sydarex.domain.common.toAndroidUri
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.settings.usecase.GetVelocityAutoSweepPreferenceUseCase
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.domain.velocity.model.FuelPreference
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class PartnerPreferencesPresenter @Inject constructor(
        private val analyticsRepository: AnalyticsRepository,
        private val preferenceRepository: PreferenceRepository,
        private val velocityRepository: VelocityRepository,
        private val getVelocityAutoSweepPreferenceUseCase: GetVelocityAutoSweepPreferenceUseCase,
        private val config: Configuration,
        private val ssoRepository: SingleSignOnRepository): Presenter {

    /**
     * Both are lateinit, so a lifecycle call that comes before inject throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Set in doOnSubscribe and reset in doOnTerminate, so it is true only while a request is in
     * flight.
     */
    private var isLoadingAutoSweepStatus: Boolean = false
    private var isLoadingFuelContents: Boolean = false

    /**
     * The empty onError swallows failures, but doOnTerminate upstream still hides the loader and
     * redraws the row.
     */
    private val autosweepStatusSubscriber = CompletableSubscriber(
            onComplete = {
                onRefreshAutoSweepCompleted()
            },
            onError = {})

    /**
     * Both callbacks are empty because the upstream doOn operators already update the display.
     */
    private val fuelTrackerViewContentsSubscriber = CompletableSubscriber(
            onComplete = {},
            onError = {})

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        // Members who are not linked never start this load, so the auto-sweep loading flag stays
        // false for them.
        if (isEligibleToAutoSweep()) {

            val autoTransferPreferenceCompletable = getVelocityAutoSweepPreferenceUseCase.execute()
                    .doOnSubscribe {
                        isLoadingAutoSweepStatus = true
                        display.showLoadingAutoTransferPreference()
                    }
                    .doOnTerminate {
                        isLoadingAutoSweepStatus = false
                        display.hideLoadingAutoTransferPreference()
                        showOrHideAutoSweepOption()
                    }

            autosweepStatusSubscriber.subscribe(autoTransferPreferenceCompletable)
        }


        // check and refresh the preference cache flag
        preferenceRepository.refreshDollarOffPreferenceViewContent().subscribeIgnoreResult()

        // Drawn at once from the current repository value, because the result of the refresh above
        // is ignored.
        setSelectedDollarOffOption()
    }

    override fun onResume() {
        autosweepStatusSubscriber.resubscribe()

        showOrHideAutoSweepOption()

        val preferenceError = preferenceRepository.isPreferenceError()
        // On a preference error the fuel row is hidden and no refresh starts, so fuel clicks stay
        // enabled.
        if (preferenceError) {
            display.hideFuelOptionPreference()
        } else {
            display.showFuelOptionPreference()

            val fuelTrackerRefreshCompletable = velocityRepository.refreshVelocityFuelTrackerViewContent()
                    .doOnSubscribe {
                        isLoadingFuelContents = true
                        display.showLoadingFuelOptionPreference()
                    }
                    .doOnSuccess { velocityFuelTrackerViewContents ->
                        setSelectedFuelOption(velocityFuelTrackerViewContents.fuelPreference)
                    }
                    .doOnTerminate {
                        isLoadingFuelContents = false
                        display.hideLoadingFuelOptionPreference()
                    }
                    .ignoreElement()

            fuelTrackerViewContentsSubscriber.subscribe(fuelTrackerRefreshCompletable)
        }

        setSelectedDollarOffOption()
    }

    override fun onPause() {
        autosweepStatusSubscriber.dispose()
        fuelTrackerViewContentsSubscriber.dispose()
    }

    override fun onDestroy() {
        autosweepStatusSubscriber.clear()
        fuelTrackerViewContentsSubscriber.clear()
    }

    /**
     * Called from the subscriber's onComplete, after doOnTerminate, so on success the enabled text
     * is written a second time, whether or not the row is visible.
     */
    internal fun onRefreshAutoSweepCompleted() {
        showAutoSweepOption(velocityRepository.isVelocityAutoSweepEnabled())
    }

    fun onFuelOfferClicked() {
        // Prevent further interactions if loading
        if (!isLoadingFuelContents) {
            router.navigateToFuelOffer()
        }
    }

    fun onVelocityAutoTransferClicked() {
        // Tracked on every click, even when navigation is suppressed by loading.
        analyticsRepository.trackAction(ACCOUNT_DETAILS_AUTO_TRANSFER_ACTION)

        // Prevent further interactions if loading
        if (!isLoadingAutoSweepStatus) {
            // Builds the single sign-on form of the configured points URL with the cached token,
            // and then converts it to an Android Uri.
            router.navigateToUri(config.velocityPointsUrl.mapNonNullSingleSignOnUrl(ssoRepository.cachedSSOToken).toAndroidUri())
        }
    }


    private fun setSelectedFuelOption(fuelPreference: FuelPreference) {
        // When the eight-points flag is true, the points title is shown, and otherwise the cents
        // title is shown.
        val title = when (preferenceRepository.isFuelPreferenceEightPoints()) {
        true -> fuelPreference.preferenceOptionPointsButtonTitle
        else -> fuelPreference.preferenceOptionCentsButtonTitle
        }

        display.setSelectedFuelOption(title)
    }

    fun onDollarOffPreferenceClicked() {
        router.navigateToInstantTenDollarOff()
    }

    private fun setSelectedDollarOffOption() {
        // When the config flag is off, the row is left as the view set it, because nothing here
        // hides it.
        if (config.isDollarOffPreferenceEnabled) {
            display.showDollarOffPreference()
            val isDollarOffEnabled = preferenceRepository.isDollarOffEnabled()
            display.setDollarOffPreferenceText(isDollarOffEnabled)
        }
    }

    private fun showOrHideAutoSweepOption() {
        // All three checks must pass. A linked member whose lastKnownVelocityPointDetails is null
        // still gets the row hidden.
        if (isEligibleToAutoSweep() &&
                velocityRepository.isVelocityOnboardingContentsLoaded() &&
                velocityRepository.lastKnownVelocityPointDetails != null) {
            display.showVelocityAutoTransferOption()

            // While the load runs, the text is left to the terminate and complete callbacks of
            // that load.
            if (!isLoadingAutoSweepStatus) {
                showAutoSweepOption(velocityRepository.isVelocityAutoSweepEnabled())
            }
        } else {
            display.hideVelocityAutoTransferOption()
        }
    }

    private fun showAutoSweepOption(isAutoSweepEnabled: Boolean) {
        display.setVelocityAutoTransferEnabledText(isAutoSweepEnabled)
    }

    private fun isEligibleToAutoSweep(): Boolean {
        return velocityRepository.isLinkedToVelocity()
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    /**
     * The view implements this, and the presenter calls it for every visibility, loading-indicator
     * and text change.
     */
    interface Display {

        fun hideFuelOptionPreference()

        fun hideLoadingAutoTransferPreference()

        fun hideLoadingFuelOptionPreference()

        fun hideVelocityAutoTransferOption()

        fun setDollarOffPreferenceText(isEnabled: Boolean)

        fun setSelectedFuelOption(option: String)

        fun setVelocityAutoTransferEnabledText(isEnabled: Boolean)

        fun showDollarOffPreference()

        fun showFuelOptionPreference()

        fun showLoadingAutoTransferPreference()

        fun showLoadingFuelOptionPreference()

        fun showVelocityAutoTransferOption()
    }

    /**
     * Navigation targets used by the click handlers, with external links passed in as a ready Uri.
     */
    interface Router {

        fun navigateBack()

        fun navigateToFuelOffer()

        fun navigateToInstantTenDollarOff()

        fun navigateToUri(uri: Uri)

        fun navigateToVelocityAutoTransfer()
    }
}
