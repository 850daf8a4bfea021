/*
 * Runs a settings screen that turns automatic points transfer (auto sweep) on or off through
 * VelocityRepository and logs analytics for each state and action. The screen must call inject
 * before any lifecycle callback, because display and router are lateinit. onPostCreate shows the
 * stored toggle state and subscribes to view content, which fills the page once the repository's
 * point values are present. A confirmed toggle goes through onConfirmAutoSweepUpdate. Success
 * leads to onUpdateAutoTransferSuccess, which opens a confirmation popup and refreshes data, while
 * failure reverts the toggle and shows an error dialog. The subscribers are resubscribed in
 * onResume, disposed in onPause and cleared in onDestroy.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.net.Uri

import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.VELOCITY_AUTO_TRANSFER_ON_POPUP_OK_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.VELOCITY_AUTO_TRANSFER_ON_POPUP_SHOW_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.VELOCITY_AUTO_TRANSFER_PREFERENCE_AUTO_SWEEP_OFF_POP_UP_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.VELOCITY_AUTO_TRANSFER_PREFERENCE_AUTO_SWEEP_OFF_POP_UP_OK_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.VELOCITY_AUTO_TRANSFER_PREFERENCE_DISABLED_STATE
import com.dorredor.android.sydarex.domain.analytics.model.VELOCITY_AUTO_TRANSFER_PREFERENCE_ENABLED_STATE
import com.dorredor.android.sydarex.domain.analytics.model.VELOCITY_AUTO_TRANSFER_PREFERENCE_USER_ACTION_DISABLED
import com.dorredor.android.sydarex.domain.analytics.model.VELOCITY_AUTO_TRANSFER_PREFERENCE_USER_ACTION_ENABLED
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.common.toAndroidUri
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.domain.velocity.model.VelocityAutoSweepViewContents
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class VelocityAutoTransferPresenter @Inject constructor(
    private val velocityRepository: VelocityRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val configuration: Configuration
) : Presenter {

    override fun triggerForstaEvent() {
        super.triggerForstaEvent()
    }

    /**
     * Public and lateinit, so reading it before inject has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var display: Display
    private lateinit var router: Router
    private val setPreferenceSubscriber = SingleSubscriber(
        ::onUpdateAutoTransferSuccess,
        ::onUpdateAutoTransferFailed
    )
    /**
     * Carries the write started in onConfirmAutoSweepUpdate. The Boolean success value goes to
     * onUpdateAutoTransferSuccess and any error goes to onUpdateAutoTransferFailed.
     */
    private val updateAutoSweepPreferenceSubscriber = SingleSubscriber(
        ::onUpdateAutoTransferSuccess,
        ::onUpdateAutoTransferFailed
    )
    private val velocityContentViewSubscriber =
        ObservableSubscriber<Resource<VelocityAutoSweepViewContents>>(::onVelocityContentViewUpdated)
    /**
     * Holds the latest non-null content from onVelocityContentViewUpdated. The popups read it only
     * after an isInitialized check.
     */
    private lateinit var velocityViewContents: VelocityAutoSweepViewContents

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // Passing initialSetup = true tells the display that this is the first render rather than
        // a user change. The state analytics event is logged here as well.
        showVelocityToggle(velocityRepository.isVelocityAutoSweepEnabled(), initialSetup = true)
        velocityContentViewSubscriber.subscribe(velocityRepository.velocityAutoSweepViewContent)
    }

    override fun onResume() {
        // Pairs with dispose in onPause and clear in onDestroy, so work is only observed while the
        // screen is resumed.
        setPreferenceSubscriber.resubscribe()
        updateAutoSweepPreferenceSubscriber.resubscribe()
        velocityContentViewSubscriber.resubscribe()
    }

    override fun onPause() {
        setPreferenceSubscriber.dispose()
        updateAutoSweepPreferenceSubscriber.dispose()
        velocityContentViewSubscriber.dispose()
    }

    override fun onDestroy() {
        setPreferenceSubscriber.clear()
        updateAutoSweepPreferenceSubscriber.clear()
        velocityContentViewSubscriber.clear()
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    /**
     * Logs the user's choice first and then writes it. With enabled = true and a failing write,
     * the order is: setOnToSelected on subscribe, setAutoTransferOff from doOnError, the error
     * dialog from the subscriber, then hideLoading after termination.
     */
    fun onConfirmAutoSweepUpdate(enabled: Boolean) {
        analyticsRepository.trackAction(
            data = if (enabled) {
                VELOCITY_AUTO_TRANSFER_PREFERENCE_USER_ACTION_ENABLED
            } else {
                VELOCITY_AUTO_TRANSFER_PREFERENCE_USER_ACTION_DISABLED
            }
        )

        updateAutoSweepPreferenceSubscriber.subscribe(
            velocityRepository.setVelocityAutoSweepEnabled(enabled)
                .doOnSubscribe {
                    if (enabled) display.setOnToSelected() else display.setOffToSelected()
                }
                .doAfterTerminate {
                    // doAfterTerminate runs after both success and error, so loading is hidden in
                    // either outcome.
                    display.hideLoading()
                }
                .doOnError {
                    // Put the toggle back to its previous state
                    if (enabled) display.setAutoTransferOff() else display.setAutoTransferOn()
                }
        )
    }

    /**
     * Only logs analytics; the preference itself is written in onConfirmAutoSweepUpdate.
     */
    fun onDisableAutoSweepPopupPositiveButtonClicked() {
        analyticsRepository.trackAction(
            data = VELOCITY_AUTO_TRANSFER_PREFERENCE_AUTO_SWEEP_OFF_POP_UP_OK_ACTION
        )
    }

    /**
     * Reads velocityViewContents, which is lateinit, so both popups are skipped if no content
     * value has reached onVelocityContentViewUpdated yet.
     */
    internal fun onUpdateAutoTransferSuccess(isAutoTransfer: Boolean) {
        // Redraws the toggle from the value the repository returned, with initialSetup = false so
        // it counts as a change, and logs the matching state event.
        showVelocityToggle(isAutoTransfer, initialSetup = false)

        when (isAutoTransfer) {
            true -> if (::velocityViewContents.isInitialized) {
                // The enable popup and its show event need both point values from the repository.
                // If either is null, nothing is shown and nothing is logged.
                velocityRepository.redemptionPointsCost?.let { redemptionPointsCost ->
                    velocityRepository.velocityPointsValue?.let { velocityPointsValue ->
                        analyticsRepository.trackAction(
                            data = VELOCITY_AUTO_TRANSFER_ON_POPUP_SHOW_ACTION
                        )
                        display.showEnableAutoSweepConfirmation(
                            title = velocityViewContents.velocityAutoTransferViewContent.toggleOnPopup.title,
                            descriptionTemplate = velocityViewContents.velocityAutoTransferViewContent.toggleOnPopup.body,
                            redemptionPointsCost = redemptionPointsCost,
                            velocityPointsValue = velocityPointsValue
                        )
                    }
                }
            }
            false -> if (::velocityViewContents.isInitialized) {
                analyticsRepository.trackAction(
                    data = VELOCITY_AUTO_TRANSFER_PREFERENCE_AUTO_SWEEP_OFF_POP_UP_ACTION
                )
                display.showDisableAutoSweepConfirmation(
                    title = velocityViewContents.velocityAutoTransferViewContent.toggleOffPopup.title,
                    descriptionTemplate = velocityViewContents.velocityAutoTransferViewContent.toggleOffPopup.body
                )
            }
        }

        // Checks the repository's stored flag rather than isAutoTransfer. The three refreshes run
        // without forcing, and their results are ignored, so they only update cached data.
        if (velocityRepository.isVelocityAutoSweepEnabled()) {
            velocityRepository.refreshHasSeenVelocityOnboarding(isForceRefresh = false)
                .subscribeIgnoreResult()

            velocityRepository.refreshVelocityAutoSweepViewContent(isForceRefresh = false)
                .subscribeIgnoreResult()

            velocityRepository.refreshVelocityPointDetails(isForceRefresh = false)
                .subscribeIgnoreResult()
        }
    }

    /**
     * The throwable is ignored, so every failure shows the same generic error dialog.
     */
    internal fun onUpdateAutoTransferFailed(@Suppress("UNUSED_PARAMETER") throwable: Throwable) {
        display.showErrorDialog()
    }

    /**
     * A null resource or a null value is skipped. Content is stored even when the page is not
     * drawn, because the popups can use it later.
     */
    internal fun onVelocityContentViewUpdated(resource: Resource<VelocityAutoSweepViewContents>?) {
        resource?.value?.let {
            velocityViewContents = it

            val redemptionPointsCost = velocityRepository.redemptionPointsCost
            val velocityPointsValue = velocityRepository.velocityPointsValue
            // The page is drawn only when both point values are already loaded. Otherwise it waits
            // for a later content emission.
            if (redemptionPointsCost != null && velocityPointsValue != null) {
                display.showPageContent(
                    title = it.velocityAutoTransferViewContent.title,
                    descriptionTemplate = it.velocityAutoTransferViewContent.body,
                    termsAndConditions = it.velocityAutoTransferViewContent.termsAndConditions.title,
                    redemptionPointsCost = redemptionPointsCost,
                    velocityPointsValue = velocityPointsValue
                )
            }
        }
    }

    /**
     * Logs the enabled or disabled state event before updating the toggle, so every redraw, first
     * or later, records the state.
     */
    private fun showVelocityToggle(enabled: Boolean, initialSetup: Boolean) {
        when (enabled) {
            true -> {
                analyticsRepository.trackState(
                    data = VELOCITY_AUTO_TRANSFER_PREFERENCE_ENABLED_STATE
                )
                display.setAutoTransferOn(initialSetup)
            }
            false -> {
                analyticsRepository.trackState(
                    data = VELOCITY_AUTO_TRANSFER_PREFERENCE_DISABLED_STATE
                )
                display.setAutoTransferOff(initialSetup)
            }
        }
    }

    /**
     * Only logs that the user accepted the enable popup.
     */
    fun onAutoTransferEnabledPopupOkAction() {
        analyticsRepository.trackAction(
            data = VELOCITY_AUTO_TRANSFER_ON_POPUP_OK_ACTION
        )
    }

    /**
     * Opens the configured points URL, converted to an Android Uri, through the router.
     */
    fun onTermsAndConditionsClick() {
        router.navigateToUri(configuration.velocityPointsUrl.toAndroidUri())
    }

    /**
     * Implemented by the screen. The presenter calls it from subscriber callbacks and Rx
     * side-effect hooks.
     */
    interface Display {
        fun showLoading()
        fun hideLoading()
        fun showErrorDialog()
        fun showEnableAutoSweepConfirmation(
            title: String,
            descriptionTemplate: String,
            redemptionPointsCost: Long,
            velocityPointsValue: Long
        )

        fun showDisableAutoSweepConfirmation(title: String, descriptionTemplate: String)
        fun showPageContent(
            title: String,
            descriptionTemplate: String,
            termsAndConditions: String,
            redemptionPointsCost: Long,
            velocityPointsValue: Long
        )

        /**
         * Defaults to false, so the revert calls made in doOnError count as changes, not a first
         * render.
         */
        fun setAutoTransferOn(initialSetup: Boolean = false)
        fun setAutoTransferOff(initialSetup: Boolean = false)
        fun setOnToSelected()
        fun setOffToSelected()
    }

    /**
     * Handles navigation away from the screen, either back or to an external Uri.
     */
    interface Router {
        fun navigateBack()
        fun navigateToUri(uri: Uri)
    }
}
