/*
 * Drives the close-account screen. It records the chosen closure reason and three required
 * confirmations, and shows or clears validation errors on the Display. It then passes through a
 * last-step dialog and starts the close request. inject must run before onPostCreate or any
 * handler, because display and router are lateinit. When the request completes, analytics records
 * success and logout runs either directly in the Stub environment or through
 * display.logoutIdentity. onLogoutFinalized then logs out, clears app state and returns to the
 * welcome screen.
 */
package com.dorredor.android.sydarex.presentation.close_account

import au.com.sydarex.config.SharedConfiguration
import au.com.sydarex.config.environment.Environment

import com.auth0.android.authentication.AuthenticationException
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.CLOSE_ACCOUNT_CALL_CLICK
import com.dorredor.android.sydarex.domain.analytics.model.getCloseAccountContinueAnalyticsEvent
import com.dorredor.android.sydarex.domain.analytics.model.getCloseAccountFailureAnalyticsEvent
import com.dorredor.android.sydarex.domain.analytics.model.getCloseAccountSuccessAnalyticsEvent
import com.dorredor.android.sydarex.domain.close_account.usecase.CloseAccountUseCase
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

import timber.log.Timber

class CloseAccountPresenter @Inject constructor(
    private val config: Configuration,
    private val analyticsRepository: AnalyticsRepository,
    private val closeAccountUseCase: CloseAccountUseCase,
    private val logoutUseCase: LogoutUseCase
) : Presenter {

    private lateinit var display: Display
    private lateinit var router: Router

    private var otherReasonText: String? = null

    /**
     * Reason sent with the close request. For Other it is the typed text, or "None" when that text
     * is null or empty. For any other option it is the option's label. It is null only when
     * nothing is selected.
     */
    private fun getReasonForClosure(): String? {
        return if (selectedReason == ClosureOptions.Other) {
            otherReasonText.orEmpty().ifEmpty { "None" }
        } else {
            selectedReason?.value
        }
    }

    /**
     * Analytics form of the reason. Other with text "Too slow" gives "Other: [Too slow]", and
     * Other with no text gives "Other: [None]". Any other option gives its label, and no selection
     * gives an empty string.
     */
    fun getReasonForClosureAnalytics(): String {
        return selectedReason?.let { reason ->
            if (isOtherSelected()) {
                "${reason.value}${
                    if (otherReasonText.orEmpty().isNotEmpty()) {
                        ": [${otherReasonText}]"
                    } else {
                        ": [None]"
                    }
                }"
            } else {
                reason.value
            }
        }.orEmpty()
    }

    /**
     * Form state written by the view handlers below. All four must be set before the continue step
     * proceeds.
     */
    var selectedReason: ClosureOptions? = null
    var isAccessLossChecked = false
    var isPrimaryAccountConditionChecked = false
    var isUnlinkPartnerAccountsChecked = false

    fun isReasonValid() = selectedReason != null

    private fun isSelectionValid() =
        isAccessLossChecked && isPrimaryAccountConditionChecked &&
                isUnlinkPartnerAccountsChecked && isReasonValid()

    fun isOtherSelected() = selectedReason == ClosureOptions.Other

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        display.setupClosureReasonSelection(ClosureOptions.values().map { it.value })
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    fun onCallUsClicked() {
        analyticsRepository.trackAction(CLOSE_ACCOUNT_CALL_CLICK)
        router.navigateToDialer(config.serviceDeskNumberUri)
    }

    /**
     * position indexes ClosureOptions.values(), so the list built in onPostCreate must keep enum
     * order. A position outside 0..4 throws.
     */
    fun onReasonSelected(position: Int) {
        selectedReason = ClosureOptions.values()[position]

        if (isReasonValid()) {
            display.clearReasonError()
        }
        if (isOtherSelected()) {
            display.showOtherReasonText()
        } else {
            display.hideOtherReasonText()
        }
    }

    /**
     * Each missing input raises its own error, so every problem shows at once. Analytics and the
     * dialog happen only when all inputs pass.
     */
    fun onContinueAccountClosureClicked() {
        if (!isAccessLossChecked) {
            display.showCheckboxAccessLossError()
        }

        if (!isPrimaryAccountConditionChecked) {
            display.showCheckboxPrimaryAccountConditionError()
        }

        if (!isUnlinkPartnerAccountsChecked) {
            display.showCheckboxUnlinkPartnerAccountsError()
        }

        if (!isReasonValid()) {
            display.showReasonError()
        }

        if (isSelectionValid()) {
            // Always true here, because isSelectionValid already requires a selected reason.
            if (getReasonForClosure() != null) {
                analyticsRepository.trackAction(
                    getCloseAccountContinueAnalyticsEvent(getReasonForClosureAnalytics())
                )
                router.showLastStepDialog()
            }
        }
    }

    fun onLastStepDialogConfirmed() {
        // The reason is recomputed at confirmation time. With no selection nothing happens, and no
        // loading indicator is shown.
        val reasonForClosure = getReasonForClosure()
        if (reasonForClosure != null) {
            router.showLoading()

            closeAccountRequestSubscriber
                .subscribe(closeAccountUseCase.execute(reasonForClosure))
        }
    }

    private fun onCloseAccountComplete() {
        router.hideLoading()
        analyticsRepository.trackAction(
            getCloseAccountSuccessAnalyticsEvent(getReasonForClosureAnalytics())
        )

        // The stub environment finalizes the logout directly instead of via the identity logout
        when (SharedConfiguration.environment) {
            Environment.Stub -> onLogoutFinalized()
            else -> {
                display.logoutIdentity()
            }
        }
    }

    /**
     * exception defaults to null so the Stub path can call this without one. A non-null exception
     * is only logged, and logout still proceeds.
     */
    fun onLogoutFinalized(exception: AuthenticationException? = null) {
        exception?.let {
            Timber.e(it)
        }
        logoutUseCase.logout(true)
        logoutUseCase.clearAppState()
        router.navigateToWelcomeScreen()
    }

    /**
     * Loading is hidden on this path as well as on success, so the indicator is removed whichever
     * way the request ends.
     */
    private fun onCloseAccountError(throwable: Throwable) {
        analyticsRepository.trackAction(
            getCloseAccountFailureAnalyticsEvent(getReasonForClosureAnalytics())
        )
        Timber.e(throwable)
        router.hideLoading()
        router.showErrorProcessingRequestDialog()
    }

    /**
     * Unchecking leaves any shown error in place; only checking clears it. The next two handlers
     * follow the same rule.
     */
    fun onAccessLossChecked(checked: Boolean) {
        isAccessLossChecked = checked
        if (checked) {
            display.clearAccessLossError()
        }
    }

    fun onPrimaryAccountConditionChecked(checked: Boolean) {
        isPrimaryAccountConditionChecked = checked
        if (checked) {
            display.clearPrimaryAccountConditionError()
        }
    }

    fun onUnlinkPartnerAccountsChecked(checked: Boolean) {
        isUnlinkPartnerAccountsChecked = checked
        if (checked) {
            display.clearUnlinkPartnerAccountsError()
        }
    }

    /**
     * Text that arrives while a non-Other option is selected is stored as null.
     */
    fun provideOtherReason(reason: String?) {
        otherReasonText =
            if (isOtherSelected()) {
                reason
            } else {
                null
            }
    }

    /**
     * One subscriber is used for every close request. It passes completion to
     * onCloseAccountComplete and errors to onCloseAccountError.
     */
    private val closeAccountRequestSubscriber = CompletableSubscriber(
        ::onCloseAccountComplete,
        ::onCloseAccountError
    )

    /**
     * View-side operations. logoutIdentity is used only outside the Stub environment.
     */
    interface Display {
        fun setupClosureReasonSelection(selection: List<String>)
        fun showCheckboxAccessLossError()
        fun showCheckboxPrimaryAccountConditionError()
        fun showCheckboxUnlinkPartnerAccountsError()
        fun showReasonError()
        fun clearAccessLossError()
        fun clearPrimaryAccountConditionError()
        fun clearUnlinkPartnerAccountsError()
        fun clearReasonError()
        fun showOtherReasonText()
        fun hideOtherReasonText()
        fun logoutIdentity()
    }

    /**
     * Navigation and dialogs. showLoading and hideLoading bracket the close request.
     */
    interface Router {
        fun navigateBack()
        fun navigateToDialer(phoneNumberUri: String)
        fun showLastStepDialog()
        fun showErrorProcessingRequestDialog()
        fun showLoading()
        fun hideLoading()
        fun navigateToWelcomeScreen()
    }
}
