/*
 * Drives the account-details settings screen: it decides whether the auto-transfer option is shown
 * and which on/off text it carries, loads the selected fuel option, and turns taps into navigation
 * or the email-preferences link. The host must call inject first, because every lifecycle callback
 * and click handler uses the lateinit display and router. onPostCreate starts the auto-sweep
 * preference load, onResume asks that subscriber to resubscribe and refreshes the fuel tracker
 * content, and onPause disposes both subscriptions. Two loading flags, set in doOnSubscribe and
 * cleared in doOnTerminate, hold back navigation and the auto-transfer text while a request runs.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.net.Uri
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.ACCOUNT_DETAILS_AUTO_TRANSFER_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.MANAGE_EMAIL_PREFERENCES_ACTION
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.common.mapNonNullSingleSignOnUrl
import com.dorredor.android.sydarex.domain.common.toAndroidUri
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.settings.usecase.GetVelocityAutoSweepPreferenceUseCase
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.domain.velocity.model.FuelPreference
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class AccountDetailsPresenter @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val preferenceRepository: PreferenceRepository,
    private val velocityRepository: VelocityRepository,
    private val getVelocityAutoSweepPreferenceUseCase: GetVelocityAutoSweepPreferenceUseCase,
    private val config: Configuration,
    private val singleSignOnRepository: SingleSignOnRepository) : Presenter {

    lateinit private var router: Router
    lateinit private var display: Display

    /**
     * True while the auto-sweep preference request runs; showOrHideAutoSweepOption skips the
     * on/off text and onVelocityAutoTransferClicked skips navigation while it is set.
     */
    private var isLoadingAutoSweepStatus = false
    /**
     * True while the fuel tracker request runs; onFuelOfferClicked ignores taps while it is set.
     */
    private var isLoadingFuelContents = false

    /**
     * Completion rebuilds the on/off text from the repository through onRefreshAutoSweepCompleted;
     * the other handler passed here does nothing.
     */
    private val autosweepStatusSubscriber = CompletableSubscriber(this::onRefreshAutoSweepCompleted, {})
    private val fuelTrackerViewContentsSubscriber = CompletableSubscriber({}, {})


    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        if (isEligibleToAutoSweep()) {
            autosweepStatusSubscriber.subscribe(
                    getVelocityAutoSweepPreferenceUseCase.execute()
                            .doOnSubscribe {
                                isLoadingAutoSweepStatus = true
                                display.showLoadingAutoTransferPreference()
                            }
                            .doOnTerminate {
                                isLoadingAutoSweepStatus = false
                                display.hideLoadingAutoTransferPreference()
                                // Runs after the flag is cleared, so the text step inside
                                // showOrHideAutoSweepOption is no longer skipped; doOnTerminate
                                // fires on error as well as on success, so the spinner never stays
                                // up after a failure.
                                showOrHideAutoSweepOption()
                            })
        }
    }

    private fun setSelectedFuelOption(fuelPreference: FuelPreference) {
        // With the eight-points setting the points button title is shown, otherwise the cents
        // title.
        display.setSelectedFuelOption(
                if (preferenceRepository.isFuelPreferenceEightPoints())
                    fuelPreference.preferenceOptionPointsButtonTitle
                else
                    fuelPreference.preferenceOptionCentsButtonTitle)
    }

    override fun onResume() {
        autosweepStatusSubscriber.resubscribe()
        showOrHideAutoSweepOption()

        // With auto-sweep disabled in config no request is made, the fuel spinner is just hidden
        // and isLoadingFuelContents stays false, so fuel offer taps always navigate.
        if (config.isAutoSweepEnabled) {
            fuelTrackerViewContentsSubscriber.subscribe(
                    velocityRepository.refreshVelocityFuelTrackerViewContent()
                            .doOnSubscribe {
                                isLoadingFuelContents = true
                                display.showLoadingFuelOptionPreference()
                            }
                            .doOnSuccess {
                                setSelectedFuelOption(it.fuelPreference)
                            }
                            .doOnTerminate {
                                isLoadingFuelContents = false
                                display.hideLoadingFuelOptionPreference()
                            }
                            .ignoreElement())
        } else {
            display.hideLoadingFuelOptionPreference()
        }
    }

    private fun showOrHideAutoSweepOption() {
        // All three must hold: a member who is eligible but has no loaded onboarding contents or
        // no last known point details still gets the option hidden.
        if (isEligibleToAutoSweep() && velocityRepository.isVelocityOnboardingContentsLoaded() && velocityRepository.lastKnownVelocityPointDetails != null) {
            display.showVelocityAutoTransferOption()
            // During a load the text is left to the doOnTerminate step and
            // onRefreshAutoSweepCompleted, so a stale cached value is not shown.
            if (!isLoadingAutoSweepStatus) {
                showAutoSweepOption(velocityRepository.isVelocityAutoSweepEnabled())
            }
        } else {
            display.hideVelocityAutoTransferOption()
        }
    }

    override fun onPause() {
        // Only onDestroy clears the auto-sweep subscriber; the fuel subscriber is only disposed.
        autosweepStatusSubscriber.dispose()
        fuelTrackerViewContentsSubscriber.dispose()
    }

    override fun onDestroy() {
        autosweepStatusSubscriber.clear()
    }

    private fun onRefreshAutoSweepCompleted() {
        showAutoSweepOption(velocityRepository.isVelocityAutoSweepEnabled())
    }

    fun onFuelOfferClicked() {
        // Taps during a load are dropped, not queued.
        if (!isLoadingFuelContents) {
            router.navigateToFuelOffer()
        }
    }

    fun onVelocityAutoTransferClicked() {
        // Tracked on every tap, even when navigation is skipped because a load is running.
        analyticsRepository.trackAction(ACCOUNT_DETAILS_AUTO_TRANSFER_ACTION)

        if (!isLoadingAutoSweepStatus) {
            router.navigateToVelocityAutoTransfer()
        }
    }

    fun onManageEmailPreferencesClicked() {
        display.showManageEmailConfirmationDialog()
    }

    fun onManageEmailPreferencesConfirmed() {
        analyticsRepository.trackAction(MANAGE_EMAIL_PREFERENCES_ACTION)

        // The configured URL passes through mapNonNullSingleSignOnUrl with the cached SSO token
        // before being turned into an Android Uri.
        val manageEmailPreferencesUrl = config.manageEmailPreferencesUrl
                .mapNonNullSingleSignOnUrl(singleSignOnRepository.cachedSSOToken)
                .toAndroidUri()

        router.navigateToUri(manageEmailPreferencesUrl)
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    private fun showAutoSweepOption(isVelocityAutoSweepEnabled: Boolean) {
        display.setVelocityAutoTransferEnabledText(
                if (isVelocityAutoSweepEnabled) R.string.velocity_auto_transfer_on else R.string.velocity_auto_transfer_off)
    }

    /**
     * Requires a linked account and both config switches; it gates both the initial load and the
     * option's visibility.
     */
    private fun isEligibleToAutoSweep() = velocityRepository.isLinkedToVelocity() && config.isAutoSweepEnabled && config.isAutoSweepPreferenceEnabled

    interface Display {
        fun showVelocityAutoTransferOption()
        fun hideVelocityAutoTransferOption()
        fun showLoadingFuelOptionPreference()
        fun hideLoadingFuelOptionPreference()
        fun setSelectedFuelOption(option: String)
        fun setVelocityAutoTransferEnabledText(text: Int)
        fun showLoadingAutoTransferPreference()
        fun hideLoadingAutoTransferPreference()
        fun showManageEmailConfirmationDialog()
    }

    interface Router {
        fun navigateToFuelOffer()
        fun navigateToVelocityAutoTransfer()
        fun navigateToUri(uri: Uri)
        fun navigateBack()
    }

}
