/*
 * Runs the settings tab: it loads the member and the card holder count from repositories, fills in
 * the name, the number, the household and card replacement items and the header state, and turns
 * taps into navigation or analytics calls. The view and router arrive through inject, which must
 * run before onPostCreate. onPostCreate subscribes the member, card holder count and card
 * replacement streams. onResume calls resubscribe on every subscriber, onPause disposes them and
 * onDestroy clears them. The header is rebuilt from the repositories' last-known values whenever
 * the member or count stream emits, and whenever a refresh ends.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.net.Uri

import androidx.annotation.StringRes

import au.com.sydarex.config.SharedConfiguration
import au.com.sydarex.config.environment.Environment

import com.auth0.android.authentication.AuthenticationException
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.datalayer.biometric.BiometricAvailableUseCase
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository
import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.ADD_A_MEMBER_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REPLACE_CARD_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.SETTINGS_HELP_SUPPORT_CLICK
import com.dorredor.android.sydarex.domain.analytics.model.SETTINGS_TAB_STATE
import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.card.usecase.RefreshSettingsTabUseCase
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.common.formatSydarexNumber
import com.dorredor.android.sydarex.domain.common.formatName
import com.dorredor.android.sydarex.domain.common.mapNonNullSingleSignOnUrl
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.common.model.Resource.ResourceState
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.model.Member
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

import timber.log.Timber

class SettingsPresenter @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val cardRepository: CardRepository,
    private val memberRepository: MemberRepository,
    private val ssoRepository: SingleSignOnRepository,
    private val logoutUseCase: LogoutUseCase,
    private val refreshSettingsTabUseCase: RefreshSettingsTabUseCase,
    private val biometricAvailableUseCase: BiometricAvailableUseCase,
    private val config: Configuration
) : Presenter {

    /**
     * Set only by inject; because these are lateinit, a lifecycle callback or handler that runs
     * before inject throws UninitializedPropertyAccessException.
     */
    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Both handlers are empty because a refresh reports progress only through the doOnSubscribe
     * and doOnTerminate hooks added in onRefreshRequested.
     */
    private val refreshTabSubscriber = CompletableSubscriber({}, {})
    /**
     * These are bound method references, so each emission calls straight into the matching handler
     * below. Only the card replacement subscriber is given a failure handler.
     */
    private val getMemberSubscriber = ObservableSubscriber(this::onMemberRefreshed)
    private val getNumberCardHoldersSubscriber =
        ObservableSubscriber(this::onGetNumberCardHoldersSuccess)
    private val getCardReplacementStatusSubscriber =
        ObservableSubscriber(this::onGetCardReplacementStatusSuccess, this::onGetCardReplacementStatusFailure)

    /**
     * Must be called before onPostCreate, because onPostCreate already reaches display through
     * showAuthenticationSettings.
     */
    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        getMemberSubscriber.subscribe(memberRepository.getMember())
        getNumberCardHoldersSubscriber.subscribe(cardRepository.numberCardHolders)
        // The result is ignored here; new counts are handled only by the numberCardHolders
        // subscription on the line above.
        cardRepository.refreshCardHolders().subscribeIgnoreResult()

        getCardReplacementStatusSubscriber.subscribe(cardRepository.cardReplacementStatus)

        // Biometric availability is checked only here, so it is not checked again when the tab
        // resumes.
        showAuthenticationSettings()
    }

    override fun onResume() {
        getMemberSubscriber.resubscribe()
        getNumberCardHoldersSubscriber.resubscribe()
        refreshTabSubscriber.resubscribe()
        getCardReplacementStatusSubscriber.resubscribe()

        // Runs on every resume, so each return to the tab is tracked again.
        analyticsRepository.trackState(SETTINGS_TAB_STATE)
    }

    override fun onPause() {
        getMemberSubscriber.dispose()
        getNumberCardHoldersSubscriber.dispose()
        refreshTabSubscriber.dispose()
        getCardReplacementStatusSubscriber.dispose()
    }

    override fun onDestroy() {
        getMemberSubscriber.clear()
        getNumberCardHoldersSubscriber.clear()
        refreshTabSubscriber.clear()
        getCardReplacementStatusSubscriber.clear()
    }

    /**
     * Reads the repositories' last-known values instead of the value just emitted, so both sources
     * count. Two SUCCESS states show the member header. Otherwise, a LOADING state in either one
     * shows loading: a count in SUCCESS with a member in LOADING gives loading. Any other mix, or
     * a null from either repository, shows the error header.
     */
    private fun showHeader() {
        val numberCardHolders = cardRepository.lastKnownCardHolders
        val member = memberRepository.getLastKnownMember()

        if (numberCardHolders == null || member == null) {
            display.showHeaderError()
        } else {
            val numberCardHoldersState = numberCardHolders.state
            val memberState = member.state

            if (numberCardHoldersState == ResourceState.SUCCESS &&
                memberState == ResourceState.SUCCESS
            ) {
                display.showHeaderMember()
            } else if (numberCardHoldersState == ResourceState.LOADING ||
                memberState == ResourceState.LOADING
            ) {
                display.showHeaderLoading()
            } else {
                display.showHeaderError()
            }
        }
    }

    internal fun onGetCardReplacementStatusSuccess(isCardReplaceable: Boolean) {
        if (isCardReplaceable) {
            display.showCardReplacement()
        } else {
            display.hideCardReplacement()
        }
    }

    /**
     * A failed status lookup hides the item and shows no error.
     */
    internal fun onGetCardReplacementStatusFailure(throwable: Throwable) {
        display.hideCardReplacement()
    }

    /**
     * When the value is null, the name and number are left as they were, but the header is still
     * rebuilt, so it can move to loading or error.
     */
    internal fun onMemberRefreshed(member: Resource<Member>) {
        member.value?.let {
            display.showName("${it.firstName.formatName()} ${it.surname.formatName()}")
            display.showSydarexNumber(it.sydarexNumber.formatSydarexNumber())
        }
        showHeader()
    }

    private fun showAuthenticationSettings() {
        val biometricAvailability = biometricAvailableUseCase.execute()
        display.showAuthenticationSettingsItem(biometricAvailability is BiometricAvailableUseCase.Result.Available)
    }

    /**
     * The count includes the member, so one is subtracted. A count of 3 shows 2 additional
     * cardholders. A count of 1 or 0 gives 0 or -1, so the add-household prompt is shown. A null
     * value changes nothing and, unlike onMemberRefreshed, does not rebuild the header.
     */
    internal fun onGetNumberCardHoldersSuccess(numberCardHolders: Resource<Int>) {
        numberCardHolders.value?.let {
            val numberOfAdditionalHouseholdMembers = it.minus(1)

            if (numberOfAdditionalHouseholdMembers > 0) {
                display.showNumberOfAdditionalCardholders(numberOfAdditionalHouseholdMembers)
            } else {
                display.showAddHouseholdMembers()
            }
            showHeader()
        }
    }

    fun onReplaceCardClicked() {
        router.navigateToReplaceCard()
        analyticsRepository.trackAction(REPLACE_CARD_ACTION, false)
    }

    /**
     * Each call subscribes the same subscriber again. doOnSubscribe sets the loading header and
     * spinner before the work starts. doOnTerminate runs on completion or on error, so the header
     * is always rebuilt from last-known values and the spinner is always hidden.
     */
    fun onRefreshRequested() {
        refreshTabSubscriber.subscribe(refreshSettingsTabUseCase.execute()
            .doOnSubscribe {
                display.showHeaderLoading()
                display.showLoadingIndicator()
            }
            .doOnTerminate {
                showHeader()
                display.hideLoadingIndicator()
            })
    }

    fun onPersonalDetailsClicked() {
        router.navigateToPersonalDetails()
    }

    fun onPartnerPreferencesClicked() {
        router.navigateToPartnerPreferences()
    }

    fun onAuthenticationSettingsClicked() {
        router.navigateToAuthenticationSettings()
    }

    fun onCommunicationPreferencesClicked() {
        router.navigateToCommunicationPreferences()
    }

    /**
     * Here the action is tracked before navigating. The other tracked handlers track after
     * navigating.
     */
    fun onHelpAndSupportClicked() {
        analyticsRepository.trackAction(data = SETTINGS_HELP_SUPPORT_CLICK)
        router.navigateToHelpAndSupport()
    }

    fun onTermsAndConditionsClicked() {
        router.navigateToTermsAndConditions()
    }

    fun onLogoutClicked() {
        display.showLogoutConfirmationDialog()
    }

    /**
     * In the Stub environment the router's logout flow is skipped and the local logout runs at
     * once.
     */
    fun onLogoutConfirmed() {
        when (SharedConfiguration.environment) {
            Environment.Stub -> {
                // With stub data, proceed as if logout was successful.
                onLogoutSuccess()
            }
            else -> {
                router.navigateToLogout()
            }
        }
    }

    fun onLogoutSuccess() {
        logout()
    }

    /**
     * The error is logged, but the local logout still runs, so a failed remote logout also ends on
     * the welcome screen.
     */
    fun onLogoutFailure(exception: AuthenticationException) {
        Timber.e(exception)
        logout()
    }

    /**
     * The cached SSO token is merged into the add-member URL by mapNonNullSingleSignOnUrl, and the
     * resulting string is parsed into the Uri that the router opens.
     */
    fun onAddMemberClicked() {
        val ssoToken = ssoRepository.cachedSSOToken
        val uri = Uri.parse(config.addMemberUrl.mapNonNullSingleSignOnUrl(ssoToken))

        router.navigateToUri(uri)
        analyticsRepository.trackAction(ADD_A_MEMBER_ACTION, false)
    }

    fun onSwipeToRefresh() {
        onRefreshRequested()
    }

    fun onSydarexNumberLongPressed() {
        display.copySydarexNumber()
    }

    /**
     * The order matters: the session logout runs first, then the app state is cleared, then the
     * welcome screen is opened.
     */
    private fun logout() {
        logoutUseCase.logout(true)
        logoutUseCase.clearAppState()
        router.navigateToWelcomeScreen()
    }

    /**
     * Implemented by the view; the presenter calls these methods to show the results of the
     * streams and of user actions.
     */
    interface Display {
        fun showName(name: String)
        fun showSydarexNumber(number: String)
        fun copySydarexNumber()
        fun showAddHouseholdMembers()
        fun showNumberOfAdditionalCardholders(number: Int)
        fun showAuthenticationSettingsItem(isDisplayed: Boolean)
        fun showHeaderMember()
        fun showHeaderError()
        fun showHeaderLoading()
        fun showLoadingIndicator()
        fun hideLoadingIndicator()
        fun showErrorMessage(@StringRes title: Int, @StringRes message: Int)
        fun showLogoutConfirmationDialog()

        fun showCardReplacement()
        fun hideCardReplacement()
    }

    /**
     * Every screen change made by the presenter goes through this interface, including leaving the
     * app for an external Uri.
     */
    interface Router {
        fun navigateToReplaceCard()
        fun navigateToPersonalDetails()
        fun navigateToAuthenticationSettings()
        fun navigateToCommunicationPreferences()
        fun navigateToHelpAndSupport()
        fun navigateToTermsAndConditions()
        fun navigateToWelcomeScreen()
        fun navigateToLogout()
        fun navigateToUri(uri: Uri)
        fun navigateToPartnerPreferences()
    }
}
