/*
 * Drives the home tab by reading member, card, Velocity, offer, catalogue and transaction data
 * from repositories and use cases, and telling a Display what to draw and a Router where to go.
 * onPostCreate starts the streams, and each one is held by a named subscriber field, so onPause
 * disposes, onResume resubscribes and onDestroy clears the same eleven. Startup runs a chain:
 * refreshTab, then onRefreshAutoSweepSuccess, then a second tab refresh. Separately, the
 * auto-sweep flag stream makes onVelocityAutoSweepRefreshed pick either the Velocity or the
 * standard member streams. inject must run before any lifecycle call, and two in-memory flags
 * limit when analytics are sent.
 */
package com.dorredor.android.sydarex.ui.home

import au.com.sydarex.identity.constants.AuthorisationScenario
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.domain.access.AccessRepository
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository
import com.dorredor.android.sydarex.domain.access.usecase.RefreshUserDetailsUseCase
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.LOGIN_SUCCESS_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_SUCCESS_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.VELOCITY_SIGN_IN_BUTTON_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.VELOCITY_SIGN_IN_SUCCESS_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.VISIT_VELOCITY_APP_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.getHomeStateAnalyticData
import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.card.model.Card
import com.dorredor.android.sydarex.domain.card.usecase.RefreshHomeTabUseCase
import com.dorredor.android.sydarex.domain.catalogue.CatalogueRepository
import com.dorredor.android.sydarex.domain.catalogue.model.Catalogue
import com.dorredor.android.sydarex.domain.catalogue.usecase.RefreshCataloguesUseCase
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.common.DateTimePattern
import com.dorredor.android.sydarex.domain.common.formatName
import com.dorredor.android.sydarex.domain.common.mapNonNullSingleSignOnUrl
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.common.toFormat
import com.dorredor.android.sydarex.domain.exception.DomainError
import com.dorredor.android.sydarex.domain.home.usecase.GetStandardMemberUseCase
import com.dorredor.android.sydarex.domain.home.usecase.GetVelocityFastFollowMemberUseCase
import com.dorredor.android.sydarex.domain.home.usecase.GetVelocityMemberUseCase
import com.dorredor.android.sydarex.domain.home.usecase.RequestNotificationPermissionUseCase
import com.dorredor.android.sydarex.domain.home.usecase.SendLaunchAnalyticsUseCase
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.member.model.TransactionTally
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferGroup
import com.dorredor.android.sydarex.domain.offers.usecase.GetGroupedOffersUseCase
import com.dorredor.android.sydarex.domain.offers.usecase.RefreshOfferCategoriesUseCase
import com.dorredor.android.sydarex.domain.startup.usecase.ShouldShowOnboardingScreenUseCase
import com.dorredor.android.sydarex.domain.startup.usecase.ShouldShowVelocityHomeViewUseCase
import com.dorredor.android.sydarex.domain.transactions.TransactionRepository
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.domain.velocity.model.IsConnect
import com.dorredor.android.sydarex.domain.velocity.model.VelocityAutoSweepViewContents
import com.dorredor.android.sydarex.domain.velocity.model.VelocitySignedIn
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.extensions.mapDisplayPoints

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

import java.math.BigDecimal

import javax.inject.Inject

/**
 * Every collaborator arrives through the injected constructor. The presenter keeps its own state
 * only in the subscriber fields and the two flags below, all scoped to one instance.
 */
class HomePresenter @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val memberRepository: MemberRepository,
    private val cardRepository: CardRepository,
    private val preferenceRepository: PreferenceRepository,
    private val transactionRepository: TransactionRepository,
    private val accessRepository: AccessRepository,
    private val velocityRepository: VelocityRepository,
    private val singleSignOnRepository: SingleSignOnRepository,
    private val refreshHomeTabUseCase: RefreshHomeTabUseCase,
    private val getGroupedOffersUseCase: GetGroupedOffersUseCase,
    private val sendLaunchAnalyticsUseCase: SendLaunchAnalyticsUseCase,
    private val refreshUserDetailsUseCase: RefreshUserDetailsUseCase,
    private val shouldShowVelocityHomeViewUseCase: ShouldShowVelocityHomeViewUseCase,
    private val getVelocityMemberUseCase: GetVelocityMemberUseCase,
    private val getStandardMemberUseCase: GetStandardMemberUseCase,
    private val configuration: Configuration,
    private val getVelocityFastFollowMemberUseCase: GetVelocityFastFollowMemberUseCase,
    private val shouldShowOnboardingScreenUseCase: ShouldShowOnboardingScreenUseCase,
    private val refreshCataloguesUseCase: RefreshCataloguesUseCase,
    private val catalogueRepository: CatalogueRepository,
    private val refreshOfferCategoriesUseCase: RefreshOfferCategoriesUseCase,
    private val requestNotificationPermissionUseCase: RequestNotificationPermissionUseCase
) : Presenter {

    // Both are set only by inject. Reading either before inject throws
    // UninitializedPropertyAccessException, so the view must call inject before onPostCreate or
    // any click handler.
    private lateinit var display: Display
    private lateinit var router: Router

    // Both callbacks are empty. This subscriber only holds the second tab refresh started in
    // onRefreshAutoSweepSuccess so the lifecycle methods can dispose it, and its completion and
    // errors are dropped.
    private val refreshTabSubscriber = CompletableSubscriber({}, {})
    // Each emitted tally goes to onGetSydarexMaxTransactionTallySuccess, which fills the max
    // points summary.
    private val getSydarexMaxTransactionTallySubscriber =
        ObservableSubscriber<TransactionTally>(::onGetSydarexMaxTransactionTallySuccess)

    // Holds the user details refresh started in onPostCreate. Both callbacks are empty because the
    // welcome-offer section is updated by doAfterTerminate on that chain instead.
    private var setupUserDetailsSubscriber =
        CompletableSubscriber(onComplete = {}, onError = {})

    // Receives the grouped HOME offers, but only the first emission per instance has any effect;
    // see onOffersRefreshed.
    private val getHomeOffersSubscriber =
        ObservableSubscriber<List<Offer>>(::onOffersRefreshed)
    private val velocityAutoSweepRefreshSubscriber =
        ObservableSubscriber<Boolean>(::onVelocityAutoSweepRefreshed)
    // The Boolean it receives is the onboarding decision produced at the end of refreshTab, not
    // loaded data. Any failure of that chain goes to onRefreshAutoSweepFailed.
    private val refreshAutoSweepSubscriber =
        SingleSubscriber(::onRefreshAutoSweepSuccess, ::onRefreshAutoSweepFailed)
    // The Velocity and standard member subscribers are used one at a time:
    // onVelocityAutoSweepRefreshed disposes one before subscribing the other. Their emitted items
    // are ignored in favour of repository snapshots.
    private val getVelocityMembersSubscriber =
        ObservableSubscriber<Any>(::onGetVelocityMemberCompleted)
    // Errors from the standard member stream are dropped by the empty onError.
    private val getStandardMembersSubscriber =
        ObservableSubscriber<Any>(onNext = ::onGetStandardMemberCompleted, onError = {})
    private val getVelocityFastFollowMemberSubscriber =
        ObservableSubscriber<Any>(::onGetVelocityFastFollowMemberCompleted)
    // A balance shows the card dollar amount, and any error hides that amount instead of showing
    // an error state.
    private val getDollarBalanceSubscriber =
        ObservableSubscriber(onNext = ::onGetDollarBalanceSuccess, onError = ::onGetDollarBalanceFailed)
    private val getCatalogueSubscriber =
        ObservableSubscriber<Resource<List<Catalogue>>>(::onCataloguesRefreshed)

    // Set when Velocity reports not connected and consumed on the next connected state, so a NO
    // followed by YES sends exactly one sign-in success event. It starts false, so a YES on the
    // first emission sends nothing.
    private var shouldAnalyticsBeSentOnSuccessfulVelocitySignIn = false

    // Ensures the home-screen state analytics go out only for the first offers emission of this
    // presenter instance.
    private var launchAnalyticsSent = false

    // Must run before onPostCreate, and nothing here checks whether it has run.
    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    // Starts each stream once. The catalogue refresh and the two digital data checks are
    // fire-and-forget and are not held by any subscriber field, so onPause does not dispose them.
    override fun onPostCreate() {
        getSydarexMaxTransactionTallySubscriber.subscribe(transactionRepository.getSydarexMaxTransactionTally())
        velocityAutoSweepRefreshSubscriber.subscribe(velocityRepository.velocityAutoSweepEnabled)
        // doAfterTerminate runs after the user details refresh either completes or fails. The
        // welcome-offer section is therefore always decided from preferences, and only once that
        // refresh has finished.
        val setupUserDetailsCompleteable = refreshUserDetailsUseCase.refresh().doAfterTerminate {
            controlWelcomeOfferOnboarding()
        }
        setupUserDetailsSubscriber.subscribe(setupUserDetailsCompleteable)
        getHomeOffersSubscriber.subscribe(getGroupedOffersUseCase.getOffers(OfferGroup.HOME))
        // Starts the chain refreshTab, then onRefreshAutoSweepSuccess, then the second refresh
        // held by refreshTabSubscriber.
        refreshTab()
        // Login and registration analytics are sent only from here, once per onPostCreate.
        sendLoginRegistrationSuccessAnalytics()
        getDollarBalanceSubscriber.subscribe(cardRepository.dollarBalance)
        getCatalogueSubscriber.subscribe(catalogueRepository.getCatalogues())
        // Its result is ignored. What the catalogue section shows comes only from the
        // getCatalogues stream subscribed on the line above.
        refreshCataloguesUseCase.execute().subscribeIgnoreResult()
        checkOrUpdateDownloadDigitalDataStatus()
        checkOrUpdateNotificationsDigitalDataStatus()
        // The permission prompt needs the use case to allow it and notifications to be currently
        // off. If either check fails, nothing is requested.
        if (requestNotificationPermissionUseCase.execute()) {
            if (!display.areNotificationsEnabled()) {
                display.requestNotificationPermissions()
            }
        }
    }

    // Resubscribes the same eleven subscribers that onPause disposes. It also starts an auto-sweep
    // flag refresh that no subscriber field tracks, so onPause has nothing to dispose for it.
    override fun onResume() {
        refreshTabSubscriber.resubscribe()
        getHomeOffersSubscriber.resubscribe()
        getSydarexMaxTransactionTallySubscriber.resubscribe()
        refreshAutoSweepSubscriber.resubscribe()
        velocityAutoSweepRefreshSubscriber.resubscribe()
        setupUserDetailsSubscriber.resubscribe()
        getVelocityMembersSubscriber.resubscribe()
        getStandardMembersSubscriber.resubscribe()
        getVelocityFastFollowMemberSubscriber.resubscribe()
        velocityRepository.refreshVelocityAutoSweepEnabled(false).subscribeIgnoreResult()
        getDollarBalanceSubscriber.resubscribe()
        getCatalogueSubscriber.resubscribe()
    }

    // Disposes every subscriber field. Fire-and-forget work started elsewhere is not touched.
    override fun onPause() {
        refreshTabSubscriber.dispose()
        getHomeOffersSubscriber.dispose()
        getSydarexMaxTransactionTallySubscriber.dispose()
        refreshAutoSweepSubscriber.dispose()
        velocityAutoSweepRefreshSubscriber.dispose()
        setupUserDetailsSubscriber.dispose()
        getVelocityMembersSubscriber.dispose()
        getStandardMembersSubscriber.dispose()
        getVelocityFastFollowMemberSubscriber.dispose()
        getDollarBalanceSubscriber.dispose()
        getCatalogueSubscriber.dispose()
    }

    // Clears the same eleven subscribers that onPause and onResume handle. A new subscriber field
    // must be added to all three lists to follow the screen lifecycle.
    override fun onDestroy() {
        refreshTabSubscriber.clear()
        getHomeOffersSubscriber.clear()
        getSydarexMaxTransactionTallySubscriber.clear()
        refreshAutoSweepSubscriber.clear()
        velocityAutoSweepRefreshSubscriber.clear()
        setupUserDetailsSubscriber.clear()
        getVelocityMembersSubscriber.clear()
        getStandardMembersSubscriber.clear()
        getVelocityFastFollowMemberSubscriber.clear()
        getDollarBalanceSubscriber.clear()
        getCatalogueSubscriber.clear()
    }

    /**
     * @param item Not used in function;
     * uses data from MemberRepository and CardRepository
     */
    internal fun onGetStandardMemberCompleted(item: Any) {
        // Nothing is shown if there is no last known member or its value is null. The first name
        // passes through formatName before display.
        memberRepository.getLastKnownMember()?.value?.let { display.showStandardMemberFirstName(it.firstName.formatName()) }
        // Card drawing is delegated so the max-or-standard choice and the state handling live in
        // one method. A null card resource draws nothing.
        cardRepository.lastKnownCardDetails?.let { showStandardOrSydarexMaxMemberSection(it) }
    }

    /**
     * @param item Not used in function;
     * uses data from VelocityRepository, CardRepository and MemberRepository
     */
    internal fun onGetVelocityMemberCompleted(item: Any) {
        // Works from three repository snapshots read once at the top; the stream item only
        // triggers the work.
        val lastKnownVelocityAutoSweepViewContent = velocityRepository.lastKnownVelocityAutoSweepViewContent
        val lastKnownVelocityPointDetails = velocityRepository.lastKnownVelocityPointDetails
        val lastKnownCardDetails = cardRepository.lastKnownCardDetails

        // Loading wins over everything else. If any of the three resources is idle or first-time
        // loading, the spinner shows even when the others already hold values. Example: card IDLE
        // and the other two with values gives the loading indicator.
        if (lastKnownVelocityAutoSweepViewContent?.isFirstTimeLoading() == true ||
            lastKnownVelocityAutoSweepViewContent?.isIdle() == true ||
            lastKnownVelocityPointDetails?.isFirstTimeLoading() == true ||
            lastKnownVelocityPointDetails?.isIdle() == true ||
            lastKnownCardDetails?.isFirstTimeLoading() == true ||
            lastKnownCardDetails?.isIdle() == true
        ) {
            display.showVelocityMemberLoadingIndicator()
        } else if (lastKnownVelocityAutoSweepViewContent?.value != null && lastKnownVelocityPointDetails?.value != null && lastKnownCardDetails?.value != null) {

            // This content branch runs only when all three resources hold values. States are not
            // checked again here, so any state that passed the loading test reaches this branch if
            // it still carries a value.
            val autoSweepContents = checkNotNull(lastKnownVelocityAutoSweepViewContent.value)

            // Each title line is shown only when both its number or name and its text from
            // velocityHomeViewContent exist. A missing part skips that call without hiding
            // anything drawn earlier.
            val storedFirstName = memberRepository.getStoredFirstName()
            if (storedFirstName != null) {
                val velocityHomeViewContent = autoSweepContents.velocityHomeViewContent
                if (velocityHomeViewContent != null) {
                    val title1 = velocityHomeViewContent.title1
                    if (title1 != null) {
                        display.showVelocityMemberFirstName(contentText = title1, firstName = storedFirstName)
                    }
                }
            }

            // Each amount is converted with toLong and skipped entirely when the repository value
            // is null.
            velocityRepository.sydarexPointsTransferred?.toLong()?.let { sydarexPointsTransferred ->
                val velocityHomeViewContent = autoSweepContents.velocityHomeViewContent
                if (velocityHomeViewContent != null) {
                    val title2 = velocityHomeViewContent.title2
                    if (title2 != null) {
                        display.showSydarexPointsTransfered(contentText = title2, points = sydarexPointsTransferred)
                    }
                }
            }

            velocityRepository.velocityPointsTransferred?.toLong()?.let { velocityPtsWorth ->
                val velocityHomeViewContent = autoSweepContents.velocityHomeViewContent
                if (velocityHomeViewContent != null) {
                    val title3 = velocityHomeViewContent.title3
                    if (title3 != null) {
                        display.showWorthVelocityPoints(contentText = title3, worthPoints = velocityPtsWorth)
                    }
                }
            }

            // The singular text is used only for a balance of exactly 1. Example: 1 takes
            // title4Singular, while 0 and 2 both take title4.
            cardRepository.points?.toLong()?.let { sydarexPointsBalance ->
                if (sydarexPointsBalance == 1L) {
                    val velocityHomeViewContent = autoSweepContents.velocityHomeViewContent
                    if (velocityHomeViewContent != null) {
                        val title4Singular = velocityHomeViewContent.title4Singular
                        if (title4Singular != null) {
                            display.showSydarexPointBalance(
                                contentText = title4Singular,
                                sydarexBalance = sydarexPointsBalance
                            )
                        }
                    }
                } else {
                    val velocityHomeViewContent = autoSweepContents.velocityHomeViewContent
                    if (velocityHomeViewContent != null) {
                        val title4 = velocityHomeViewContent.title4
                        if (title4 != null) {
                            display.showSydarexPointBalance(
                                contentText = title4,
                                sydarexBalance = sydarexPointsBalance
                            )
                        }
                    }
                }
            }

            // The full auto-sweep contents go to the point section. The card value, already known
            // non-null from the branch test, then updates the member view.
            display.setVelocityPointSectionViewContent(checkNotNull(lastKnownVelocityAutoSweepViewContent.value))
            if (lastKnownCardDetails != null) {
                display.updateVelocityMemberViewWithCardResponse(checkNotNull(lastKnownCardDetails.value))
            }
        } else {
            // Reached when nothing is loading but at least one of the three values is null, for
            // example a resource in ERROR state with no value.
            display.showVelocityMemberSectionError()
        }
    }

    /**
     * @param item Not used in function;
     * uses data from VelocityRepository
     */
    internal fun onGetVelocityFastFollowMemberCompleted(item: Any) {

        // Two snapshots drive this section: the pagination content supplies the texts, and the
        // connect details decide which section shows.
        val velocityPaginationResource = velocityRepository.lastKnownVelocityPaginationContent
        val velocityConnectResource = velocityRepository.lastKnownVelocityIsConnectDetails

        // An ERROR in either resource short-circuits the method. Both Velocity sections are
        // hidden, and the catch-all texts from the pagination value are passed on; each may be
        // null when that value is missing.
        if (velocityConnectResource.state == Resource.ResourceState.ERROR || velocityPaginationResource.state == Resource.ResourceState.ERROR) {
            display.hideVelocityAccountDetailsSection()
            display.hideVelocitySignInSection()
            val header = velocityPaginationResource.value?.errorMessages?.catchAllError?.header
            val body = velocityPaginationResource.value?.errorMessages?.catchAllError?.body
            val footer = velocityPaginationResource.value?.errorMessages?.catchAllError?.footer
            display.showVelocitySignInGenericError(header, body, footer )
            return
        }

        // A null or unlisted connect state falls to the empty else branch, leaving the sections as
        // the previous call left them.
        when (velocityConnectResource?.value?.velocityConnectSummary?.isConnect) {
            IsConnect.YES -> {
                // Sends only when an earlier NO armed the flag, then resets it so later YES
                // emissions stay silent.
                if (shouldAnalyticsBeSentOnSuccessfulVelocitySignIn) {
                    shouldAnalyticsBeSentOnSuccessfulVelocitySignIn = false
                    analyticsRepository.trackAction(VELOCITY_SIGN_IN_SUCCESS_ACTION, true)
                }
                display.hideVelocitySignInSection()
                display.showVelocityAccountDetailsSection()
                val velocitySignedIn = velocityPaginationResource?.value?.velocitySignedIn
                val velocitySummaryLite =
                    velocityConnectResource.value?.velocityConnectSummary?.velocitySummaryLite

                if (velocitySignedIn != null && velocitySummaryLite != null) {
                    // The status-credit title is singular only for a balance of exactly 1.
                    // Example: 1 takes statusCreditSingularTitle, while 0 or 5 take
                    // statusCreditTitle. If either text or summary is missing, the section is
                    // shown without being filled.
                    display.showVelocityAccountDetails(
                        velocitySignedIn = velocitySignedIn,
                        velocityPointsBalance = velocitySummaryLite.pointsBalance,
                        creditStatus = velocitySummaryLite.statusCreditsBalance,
                        creditStatusTitle =
                        if (velocitySummaryLite.statusCreditsBalance == 1L) velocitySignedIn.statusCreditSingularTitle else velocitySignedIn.statusCreditTitle
                    )
                }
            }
            IsConnect.NO -> {
                // Arms the success analytics so they are sent on the next connected state.
                shouldAnalyticsBeSentOnSuccessfulVelocitySignIn = true

                display.hideVelocityAccountDetailsSection()
                display.showVelocitySignInSection()

                velocityPaginationResource?.value?.velocitySignIn?.let {
                    display.showVelocitySignInDetails(it.headerTitle, it.body, it.buttonTitle)
                }
            }
            // Invalid or expired states hide both sections. The error appears only when the
            // pagination content carries refreshTokenExpiry texts; otherwise nothing is shown.
            IsConnect.INVALID, IsConnect.EXPIRED -> {
                display.hideVelocityAccountDetailsSection()
                display.hideVelocitySignInSection()

                velocityPaginationResource.value?.errorMessages?.refreshTokenExpiry?.let {
                    display.showVelocityTokenExpiredError(
                        it.header,
                        it.body,
                        it.footer
                    )
                }
            }
            else -> {
            }
        }
    }

    // Only the first emission counts. The flag is set after sending, so later emissions, including
    // those after onResume, never send again.
    internal fun onOffersRefreshed(offers: List<Offer>) {
        if (!launchAnalyticsSent) {
            sendHomeScreenAnalytics(offers)
            launchAnalyticsSent = true
        }
    }

    // A SUCCESS with a null value draws nothing, and IDLE draws nothing, so the previous catalogue
    // view stays in place.
    internal fun onCataloguesRefreshed(catalogues: Resource<List<Catalogue>>) {
        when (catalogues.state) {
            Resource.ResourceState.LOADING -> display.showCataloguesLoading()
            Resource.ResourceState.ERROR -> display.showCataloguesError()
            Resource.ResourceState.SUCCESS -> catalogues.value?.let {
                display.updateCatalogues(it)
            }

            Resource.ResourceState.IDLE -> {
                // Intentionally empty
            }
        }
    }

    // Every tally hides the empty state first, and nothing in this presenter shows it again. The
    // date is formatted with MONTH_YEAR_DISPLAY, and each points total is turned into a display
    // string by mapDisplayPoints.
    internal fun onGetSydarexMaxTransactionTallySuccess(transactionTally: TransactionTally) {
        display.hideSydarexMaxPointsEmptyState()
        display.showSydarexMaxPoints(
            transactionTally.oldestTransactionMonthYear.toFormat(DateTimePattern.MONTH_YEAR_DISPLAY),
            transactionTally.allTimePoints.mapDisplayPoints(),
            transactionTally.currentMonthPoints.mapDisplayPoints(),
            transactionTally.previousMonthPoints.mapDisplayPoints()
        )
    }

    internal fun onRefreshAutoSweepFailed(throwable: Throwable) {
        if (throwable is DomainError) {
            throwable.message.isNullOrEmpty()
        }
    }

    // The Boolean item is not read. On each emission the mode comes from
    // shouldShowVelocityHomeViewUseCase, and the sections are toggled before any data subscription
    // starts.
    internal fun onVelocityAutoSweepRefreshed(autoSweepRefresh: Boolean) {
        val isVelocityAutoSweep = shouldShowVelocityHomeViewUseCase.execute()
        controlVelocityAndStandardMemberSection(isVelocityAutoSweep)

        // Onboarding contents and point details are fetched only when all three hold: the user is
        // in Velocity mode, is linked to Velocity, and does not yet have onboarding contents
        // loaded. Both calls are non-forced and fire-and-forget.
        if (isVelocityAutoSweep && velocityRepository.isLinkedToVelocity() &&
            !velocityRepository.isVelocityOnboardingContentsLoaded()
        ) {
            velocityRepository.refreshVelocityAutoSweepViewContent(false).subscribeIgnoreResult()
            velocityRepository.refreshVelocityPointDetails(false).subscribeIgnoreResult()
        }

        // The other mode's subscribers are disposed so only one mode's member callbacks stay
        // subscribed. Each emission resubscribes the active mode to fresh use case streams.
        if (isVelocityAutoSweep) {
            getStandardMembersSubscriber.dispose()
            getVelocityMembersSubscriber.subscribe(getVelocityMemberUseCase.execute())

            // The fast-follow refresh is not forced here, and its result is not subscribed by this
            // presenter.
            refreshHomeTabUseCase.refreshVelocityFastFollow()
            getVelocityFastFollowMemberSubscriber.subscribe(getVelocityFastFollowMemberUseCase.execute())
        } else {
            getVelocityMembersSubscriber.dispose()
            getVelocityFastFollowMemberSubscriber.dispose()
            getStandardMembersSubscriber.subscribe(getStandardMemberUseCase.execute())
        }
    }

    // Receives the onboarding decision from refreshTab. Navigating to onboarding does not stop the
    // second tab refresh below.
    internal fun onRefreshAutoSweepSuccess(shouldShowOnboarding: Boolean) {
        if (shouldShowOnboarding) {
            router.navigateToOnboarding()
        }

        // Velocity mode refreshes with refreshOnAutosweep(true) and standard mode with refresh().
        // Both show the loader on subscribe and hide it after the refresh completes or fails.
        if (shouldShowVelocityHomeViewUseCase.execute()) {
            val refreshTabCompletable = refreshHomeTabUseCase.refreshOnAutosweep(true)
                .doOnSubscribe { display.showLoadingIndicator() }
                .doAfterTerminate { display.hideLoadingIndicator() }
            refreshTabSubscriber.subscribe(refreshTabCompletable)
        } else {
            val refreshTabCompletable = refreshHomeTabUseCase.refresh()
                .doOnSubscribe { display.showLoadingIndicator() }
                .doAfterTerminate { display.hideLoadingIndicator() }
            refreshTabSubscriber.subscribe(refreshTabCompletable)
        }
    }

    internal fun onGetDollarBalanceSuccess(dollarBalance: BigDecimal) {
        display.showCardSydarexDollarBalance(dollarBalance)
    }

    internal fun onGetDollarBalanceFailed(throwable: Throwable) {
        display.hideCardSydarexDollarBalance()
    }

    // Returns the Disposable so the caller owns cancelling the launch analytics send; the
    // presenter does not track it.
    fun onIntentReceived(isFromBackgroundFetch: Boolean): Disposable =
        sendLaunchAnalyticsUseCase.send(isFromBackgroundFetch).subscribeIgnoreResult()

    // Forces both data loads in refreshTab. These then run the same onboarding decision and second
    // refresh as startup.
    fun onSwipeToRefresh() {
        refreshTab(true)
    }

    // The action is tracked on every click, even when there is no link and no navigation happens.
    fun onVisitVelocityAppClicked() {
        analyticsRepository.trackAction(VISIT_VELOCITY_APP_ACTION)
        velocityRepository.lastKnownVelocityPaginationContent?.value?.velocitySignedIn?.linkUrl?.let {
            router.navigateToVelocityDeepLink(it)
        }
    }

    // A null stored value reads as 0 here and as BigDecimal.ZERO in getStoredRedeemableValue.
    fun getStoredPoints(): Long = cardRepository.points ?: 0L

    fun getStoredRedeemableValue(): BigDecimal = cardRepository.redeemableValue ?: BigDecimal.ZERO

    // Velocity mode shows the member and point sections and hides the standard and max points
    // sections. Standard mode hides all four Velocity sections and leaves the max sections to
    // showStandardOrSydarexMaxMemberSection.
    fun controlVelocityAndStandardMemberSection(isVelocityAutoSweep: Boolean) {
        if (isVelocityAutoSweep) {
            display.showVelocityMemberSection()
            display.showVelocityPointSection()
            display.hideStandardMemberSection()
            display.hideSydarexMaxMemberPointsSection()
        } else {
            display.showStandardMemberSection()
            display.hideVelocityMemberSection()
            display.hideVelocitySignInSection()
            display.hideVelocityAccountDetailsSection()
            display.hideVelocityPointSection()
        }
    }

    // Nothing is drawn when the card value is null, even in the ERROR or LOADING state. The card's
    // sydarex max subscription decides whether the max or the standard error or loader is used.
    private fun showStandardOrSydarexMaxMemberSection(cardResource: Resource<Card>) {
        // IDLE is treated like SUCCESS, so a card value in IDLE state is drawn in full. Only these
        // two states call updateStandardMemberViewWithCardResponse.
        cardResource.value?.let {
            when (cardResource.state) {
                Resource.ResourceState.IDLE, Resource.ResourceState.SUCCESS -> {
                    if (it.isSubscribedToSydarexMax) {
                        // Max members get both their section and the points section. Standard
                        // members get their own section with the points section hidden.
                        display.showSydarexMaxMemberSection()
                        display.showSydarexMaxMemberPointsSection()
                    } else {
                        display.showSydarexStandardMemberSection()
                        display.hideSydarexMaxMemberPointsSection()
                    }
                    display.updateStandardMemberViewWithCardResponse(it)
                }
                Resource.ResourceState.ERROR -> {
                    if (it.isSubscribedToSydarexMax) {
                        display.showSydarexMaxMemberSectionError()
                    } else {
                        display.showStandardMemberSectionError()
                    }
                }
                Resource.ResourceState.LOADING -> {
                    if (it.isSubscribedToSydarexMax) {
                        display.showSydarexMaxMemberLoadingIndicator()
                    } else {
                        display.showStandardMemberLoadingIndicator()
                    }
                }
            }
        }
    }

    private fun sendLoginRegistrationSuccessAnalytics() {
        // A null scenario, or any scenario other than Login and Registration, sends nothing.
        // Registration also logs EVENT_COMPLETED_REGISTRATION through the display.
        accessRepository.authorisationScenario?.let {
            when (it) {
                AuthorisationScenario.Login -> analyticsRepository.trackAction(LOGIN_SUCCESS_ACTION, true)
                AuthorisationScenario.Registration -> {
                    analyticsRepository.trackAction(REGISTRATION_SUCCESS_ACTION, true)
                    display.logFacebookAnalyticsEvent(EVENT_COMPLETED_REGISTRATION)
                }

                else -> {}
            }
        }
    }

    // isForceRefresh defaults to false for startup, and swipe-to-refresh passes true.
    private fun refreshTab(isForceRefresh: Boolean = false) {

        // concatArray runs these in order. The offer categories refresh is subscribed only after
        // the auto-sweep flag refresh completes, and an error from either skips the rest and
        // reaches onRefreshAutoSweepFailed.
        val dataLoadCompletables = listOf(
            refreshHomeTabUseCase.refreshVelocityAutoSweepEnabled(isForceRefresh),
            refreshOfferCategoriesUseCase.execute(isForceRefresh)
        )

        val refreshTab =
            Completable.concatArray(*dataLoadCompletables.toTypedArray())
                .toSingleDefault(true)
                .map {
                    shouldShowOnboardingScreenUseCase.execute()
                }
                .doOnSubscribe { display.showLoadingIndicator() }
                .doOnTerminate { display.hideLoadingIndicator() }
        refreshAutoSweepSubscriber.subscribe(refreshTab)
    }

    private fun sendHomeScreenAnalytics(offers: List<Offer>) {
        // Each id comes from an offer's first detail, and offers with no details or a null first
        // id are skipped. Example: first ids 12 and 7 plus one offer with no details give "12,7".
        val ids = offers.mapNotNull { it.offerDetails.firstOrNull()?.offerId }.joinToString(",")
        // The second value is true when the welcome message has not yet been seen.
        analyticsRepository.trackState(
            getHomeStateAnalyticData(
                ids,
                !preferenceRepository.hasSeenWelcomeMessage()
            ), true
        )
    }

    // Runs only until the configuration flag is set. If the app field is false, it is updated and
    // the flag is set once the update completes; if it is true, the flag is set at once.
    // onErrorComplete swallows failures, leaving the flag false so the check runs again on the
    // next onPostCreate.
    private fun checkOrUpdateDownloadDigitalDataStatus() {
        if (!configuration.isGetDownloadDigitalDataStatus) {
            val completable = memberRepository.fetchMemberAppDigitalData()
                .flatMapCompletable { digitalData ->
                    if (!digitalData.app) {
                        memberRepository.updateMemberDigitalDataAppField()
                            .doOnComplete {
                                configuration.isGetDownloadDigitalDataStatus = true
                            }
                    } else {
                        configuration.isGetDownloadDigitalDataStatus = true
                        Completable.complete()
                    }
                }
                .onErrorComplete()
            completable.subscribeIgnoreResult()
        }
    }

    // Follows the same scheme as the download check, but for the notifications field and its own
    // configuration flag.
    private fun checkOrUpdateNotificationsDigitalDataStatus() {
        if (!configuration.isGetNotificationsDigitalDataStatus) {
            val completable = memberRepository.fetchMemberNotificationsDigitalData()
                .flatMapCompletable { digitalData ->
                    if (!digitalData.notifications) {
                        memberRepository.updateMemberDigitalDataNotificationsField()
                            .doOnComplete {
                                configuration.isGetNotificationsDigitalDataStatus = true
                            }
                    } else {
                        configuration.isGetNotificationsDigitalDataStatus = true
                        Completable.complete()
                    }
                }
                .onErrorComplete()
            completable.subscribeIgnoreResult()
        }
    }

    // Also called from the user details chain in onPostCreate, after that refresh terminates.
    fun controlWelcomeOfferOnboarding() {
        if (preferenceRepository.hasSeenWelcomeMessage()) {
            display.hideWelcomeOfferOnbaordingSection()
        } else {
            display.showWelcomeOfferOnbaordingSection()
        }
    }

    // When the pagination content has no velocitySignIn, only the action is tracked. Otherwise the
    // sign-in URL is combined with the cached single sign-on token before routing.
    fun onVelocitySignIn() {
        analyticsRepository.trackAction(VELOCITY_SIGN_IN_BUTTON_ACTION, shouldIncludeOmnitureId = true)
        velocityRepository.lastKnownVelocityPaginationContent.value?.velocitySignIn?.let {
            val siginInUrl =
                it.signInUrl.mapNonNullSingleSignOnUrl(singleSignOnRepository.cachedSSOToken)
            router.navigateToVelocitySignIn(
                title = it.buttonTitle,
                signInUrl = siginInUrl,
                autoCloseUrl = it.signInAutoCloseUrl
            )
        }
    }

    // Delegates so sign-in completion and a manual refresh share one path.
    fun onVelocitySignInComplete() {
        onRefreshVelocitySignIn()
    }

    fun onRefreshVelocitySignIn() {
        // Unlike the refresh in onVelocityAutoSweepRefreshed, this forces a fresh fetch.
        refreshHomeTabUseCase.refreshVelocityFastFollow(isForceRefresh = true)
    }

    // Passes the click straight back to the display without adding any logic.
    fun onCardSydarexDollarsClicked(balance: String) {
        display.onCardSydarexDollarsClicked(balance)
    }

    fun navigateToGrantPermissions() {
        router.navigateToGrantPermissions()
    }

    // Holds the event name passed to display.logFacebookAnalyticsEvent when the scenario is
    // Registration.
    private companion object {
        @Deprecated("")
        const val EVENT_COMPLETED_REGISTRATION = "Completed Registration"
    }

    // The view contract this presenter drives. The nullable parameters on the two Velocity error
    // methods accept texts that are missing from the pagination content.
    interface Display {
        fun areNotificationsEnabled(): Boolean
        fun requestNotificationPermissions()
        fun disableRefresh()
        fun enableRefresh()
        fun showLoadingIndicator()
        fun hideLoadingIndicator()
        fun showStandardMemberFirstName(firstName: String)
        fun showStandardMemberSection()
        fun showVelocityMemberSection()
        fun hideVelocityMemberSection()
        fun showStandardMemberSectionError()
        fun showSydarexStandardMemberSection()
        fun updateStandardMemberViewWithCardResponse(card: Card)
        fun showVelocityMemberFirstName(
            contentText: String,
            firstName: String
        )

        fun showVelocityPointSection()
        fun hideVelocityPointSection()
        fun hideStandardMemberSection()
        fun showSydarexMaxMemberSection()
        fun hideSydarexMaxMemberPointsSection()
        fun showSydarexMaxMemberPointsSection()
        fun showSydarexMaxMemberSectionError()
        fun showStandardMemberLoadingIndicator()
        fun showSydarexMaxMemberLoadingIndicator()
        fun showVelocityMemberLoadingIndicator()
        fun showVelocityMemberSectionError()
        fun updateVelocityMemberViewWithCardResponse(card: Card)
        fun showSydarexMaxPoints(
            oldestTransactionMonthYear: String,
            allTimePointsTotal: String,
            currentMonthPointsTotal: String,
            previousMonthPointsTotal: String
        )

        fun hideSydarexMaxPoints()
        fun hideSydarexMaxPointsEmptyState()
        fun showSydarexMaxPointsEmptyState()
        fun setVelocityPointSectionViewContent(contentView: VelocityAutoSweepViewContents)
        fun showSydarexPointsTransfered(
            contentText: String,
            points: Long
        )

        fun showWorthVelocityPoints(
            contentText: String,
            worthPoints: Long
        )

        fun showSydarexPointBalance(
            contentText: String,
            sydarexBalance: Long
        )

        fun showVelocitySignInSection()
        fun showVelocitySignInDetails(
            title: String,
            body: String,
            buttonTitle: String
        )

        fun hideVelocitySignInSection()

        fun showVelocitySignInGenericError(title: String?, body: String?, buttonTitle: String?)

        fun hideVelocityAccountDetailsSection()
        fun showVelocityAccountDetailsSection()
        fun showVelocityAccountDetails(
            velocitySignedIn: VelocitySignedIn,
            creditStatusTitle: String,
            velocityPointsBalance: Long,
            creditStatus: Long
        )

        fun showVelocityTokenExpiredError(title: String?, body: String?, buttonTitle: String?)
        fun logFacebookAnalyticsEvent(tag: String)
        fun updateCatalogues(catalogues: List<Catalogue>)
        fun showCataloguesLoading()
        fun showCataloguesError()
        fun showWelcomeOfferOnbaordingSection()
        fun hideWelcomeOfferOnbaordingSection()
        fun showCardSydarexDollarBalance(dollarBalance: BigDecimal)
        fun hideCardSydarexDollarBalance()
        fun onCardSydarexDollarsClicked(balance: String)
    }

    // The navigation contract. Each method is reached from one path: onboarding from
    // onRefreshAutoSweepSuccess, the deep link from onVisitVelocityAppClicked, sign-in from
    // onVelocitySignIn, and permissions from navigateToGrantPermissions.
    interface Router {
        fun navigateToOnboarding()
        fun navigateToVelocityDeepLink(deepLinkUri: String)
        fun navigateToVelocitySignIn(
            title: String,
            signInUrl: String,
            autoCloseUrl: String
        )

        fun navigateToGrantPermissions()
    }
}
