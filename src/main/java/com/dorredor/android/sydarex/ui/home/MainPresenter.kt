/*
 * Presents the main tabbed home screen by driving a Display for visual state and a Router for
 * navigation, both handed in through inject. Card details, last-location requests and the
 * new-offer count are subscribed in onPostCreate. Card, count and wallet streams are resubscribed
 * in onResume and disposed in onPause, and all subscribers are cleared in onDestroy. Tab clicks,
 * launch intents and deep links all end in Router calls. The game tile's status combines the
 * status last pushed by the game controller with the selected tab, the My Card dialog flag and
 * network availability.
 */
package com.dorredor.android.sydarex.ui.home

import android.app.Activity
import android.location.Location
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.di.qualifiers.DeviceAccelerometerAvailability
import com.dorredor.android.sydarex.di.qualifiers.NetworkStatus
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.getOfferDeeplinkAnalyticsData
import com.dorredor.android.sydarex.domain.analytics.model.getOfferNotFoundAnalyticsData
import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.card.model.Card
import com.dorredor.android.sydarex.domain.catalogue.usecase.LocationUseCase
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.common.model.AvailableOffersDeepLink
import com.dorredor.android.sydarex.domain.common.model.DeepLink
import com.dorredor.android.sydarex.domain.common.model.EDMDeepLink
import com.dorredor.android.sydarex.domain.common.model.FuelOfferDetailsDeepLink
import com.dorredor.android.sydarex.domain.common.model.MyCardDeepLink
import com.dorredor.android.sydarex.domain.common.model.NavigateToAddToWallet
import com.dorredor.android.sydarex.domain.common.model.NavigateToCloseAccount
import com.dorredor.android.sydarex.domain.common.model.NavigateToDfd
import com.dorredor.android.sydarex.domain.common.model.NavigateToDollarRedeem
import com.dorredor.android.sydarex.domain.common.model.NavigateToHomeDeepLink
import com.dorredor.android.sydarex.domain.common.model.NavigateToOfferSection
import com.dorredor.android.sydarex.domain.common.model.NavigateToRequestNotifications
import com.dorredor.android.sydarex.domain.common.model.NavigateToRewardsStore
import com.dorredor.android.sydarex.domain.common.model.NavigateToSettings
import com.dorredor.android.sydarex.domain.common.model.NavigateToShakeNShopGame
import com.dorredor.android.sydarex.domain.common.model.NavigateToSurveys
import com.dorredor.android.sydarex.domain.common.model.NavigateToVelocityAutoTransfer
import com.dorredor.android.sydarex.domain.common.model.OfferDetailsDeepLink
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.common.model.SettingsFuelToggleDeepLink
import com.dorredor.android.sydarex.domain.deeplink.DeepLinkCallback
import com.dorredor.android.sydarex.domain.deeplink.DeepLinkRepository
import com.dorredor.android.sydarex.domain.game.GameRepository
import com.dorredor.android.sydarex.domain.home.usecase.GetGoogleWalletUrlUseCase
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferStyleTemplate
import com.dorredor.android.sydarex.domain.offers.usecase.GetNewOfferCountUseCase
import com.dorredor.android.sydarex.domain.startup.usecase.ShouldShowOnboardingScreenUseCase
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.gamification.common.GameController
import com.dorredor.android.sydarex.gamification.common.GameController.GamePlayStatus
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface
import com.dorredor.android.sydarex.gamification.common.VibrationPattern
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.extensions.getCardImage
import com.brabelia.mobilesdk.BrabeliaServer
import com.brabelia.mobilesdk.TriggerSDK
import com.pushio.manager.PushIOManager
import io.reactivex.Completable
import javax.inject.Inject
import timber.log.Timber

/**
 * Registers itself with the game controller in init, so onGameStatusChanged can arrive at any time
 * until onDestroy unregisters it.
 */
class MainPresenter @Inject constructor(
    private val gameController: GameControllerInterface,
    private val gameRepository: GameRepository,
    private val cardRepository: CardRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val locationUseCase: LocationUseCase,
    private val shouldShowOnboardingScreenUseCase: ShouldShowOnboardingScreenUseCase,
    private val analyticsRepository: AnalyticsRepository,
    private val velocityRepository: VelocityRepository,
    private val offerRepository: OfferRepository,
    private val getNewOfferCountUseCase: GetNewOfferCountUseCase,
    private val configuration: Configuration,
    private val getGoogleWalletUrlUseCase: GetGoogleWalletUrlUseCase,
    @param:DeviceAccelerometerAvailability private val deviceHasAccelerometer: Boolean,
    @param:NetworkStatus private var networkAvailable: Boolean
) : Presenter, GameController.GameStatusSubscriber {

  /**
   * Set only by inject; reading it earlier throws UninitializedPropertyAccessException, so inject
   * must run before any lifecycle or click callback.
   */
  private lateinit var display: MainPresenter.Display
  private lateinit var router: MainPresenter.Router
  /**
   * Becomes true once the offers tab is opened or navigateToOffers runs, and nothing shown here
   * sets it back to false; it is passed along with every badge update.
   */
  private var hasSeenOfferTabs = false
  /**
   * Updated only by the tab click handlers, not by intent or deep-link navigation; showPoints uses
   * it to decide whether the points balance is visible.
   */
  var currentTab: MainTabs = MainTabs.HOME
  /**
   * Holds the last status pushed by the game controller; validateGameTile downgrades only a local
   * copy, so this value keeps the raw status.
   */
  private var gamePlayStatus: GamePlayStatus = GamePlayStatus.NO_GAME
  /**
   * While true, a GAME_NOW status is shown as GAME_TODAY_BUT_NOT_NOW.
   */
  private var isMyCardDialogOpen = false

  /**
   * Menu ids on which the game tile may appear; any other selected tab forces NO_GAME.
   */
  private val gameTileTabs = listOf(
      R.id.home_menu_home,
      R.id.home_menu_offers,
      R.id.home_menu_transaction_history
  )

  private val cardSubscriber: ObservableSubscriber<Resource<Card>> =
      ObservableSubscriber(onNext = this::onCardUpdated)

  /**
   * Each emission is a request for a fresh location, which the display answers by calling
   * getLastLocation. It is not resubscribed in onResume or disposed in onPause.
   */
  private val lastLocationRequestSubscriber = ObservableSubscriber(
      onNext = this::onLastLocationRequest
  )

  /**
   * Completes only after all three velocity refreshes merged in refreshVelocityDetails complete;
   * errors are swallowed, so onboarding is never checked after a failure.
   */
  private val velocityUserDetailSubscriber = CompletableSubscriber(
      onComplete = this::onVelocityDetailCompleted,
      onError = { }
  )

  private val getNewOfferCountUseCaseSubscriber: ObservableSubscriber<Int> =
      ObservableSubscriber(onNext = this::onNewOfferCountRefreshed)

  private val getGoogleWalletUrlUseCaseSubscriber = SingleSubscriber(
      onSuccess = this::onSaveToGoogleWalletSuccess,
      onError = this::onSaveToGoogleWalletError
  )

  /**
   * Initializers and init blocks run in declaration order, so the subscriber fields above already
   * exist when this registration happens.
   */
  init {
    gameController.subscribeGameData(this)
  }

  /**
   * Maps each deep link type to a navigation. EDMDeepLink goes to home, NavigateToDfd opens the
   * offers tab with its offer id, and FuelOfferDetailsDeepLink does nothing here.
   */
  private val deepLinkCallback = object : DeepLinkCallback {
    override fun onHandleDeepLink(deepLink: DeepLink) {
      when (deepLink) {
        is AvailableOffersDeepLink -> navigateToOffers()
        is MyCardDeepLink -> navigateToMyCard()
        is SettingsFuelToggleDeepLink -> router.navigateToSettingsFuelToggle()
        is NavigateToCloseAccount -> router.navigateToCloseAccount()
        is NavigateToSettings -> router.navigateToSettings()
        is NavigateToAddToWallet -> router.navigateToAddToWallet()
        is NavigateToHomeDeepLink -> router.navigateToHome()
        is OfferDetailsDeepLink -> handleOfferDetailsDeepLinking(deepLink)
        is NavigateToDollarRedeem -> router.navigateToDollarRedeem()
        is NavigateToShakeNShopGame -> router.navigateToShakenShopGame()
        is NavigateToDfd -> router.navigateToOffers(deepLink.offerId)
        is EDMDeepLink -> router.navigateToHome()
        is NavigateToOfferSection -> router.navigateToOfferSection(deepLink.section)
        is NavigateToSurveys -> router.navigateToSurveys()
        is NavigateToVelocityAutoTransfer -> router.navigateToVelocityAutoTransfer()
        is NavigateToRewardsStore -> router.navigateToRewardsStore()
        is NavigateToRequestNotifications -> router.requestNotificationPermissions()
        is FuelOfferDetailsDeepLink -> Unit
      }
    }
  }

  override fun triggerForstaEvent() {
    super.triggerForstaEvent()
  }

  /**
   * The loading indicator appears on subscribe and is hidden after either success or error. The
   * subscriber then routes the URL or the error to the two handlers below.
   */
  fun onSaveGoogleWalletRequested() {
    getGoogleWalletUrlUseCase.execute()
        .doOnSubscribe { display.showSaveToGoogleWalletLoading() }
        .doAfterTerminate { display.hideSaveToGoogleWalletLoading() }
        .apply { getGoogleWalletUrlUseCaseSubscriber.subscribe(this) }
  }

  internal fun onSaveToGoogleWalletSuccess(saveGoogleWalletUrl: String) {
    router.navigateToGoogleWallet(saveGoogleWalletUrl)
  }

  @VisibleForTesting
  internal fun onSaveToGoogleWalletError(error: Throwable) {
    // Shows the error before logging it, so the user sees feedback even though no retry is made.
    display.showSaveToGoogleWalletError()
    Timber.e(error)
  }

  /**
   * Logs the deep-link analytics, then finds the offer and the position of the matching detail to
   * choose the screen. For an offer whose details are [A, B], a link to B gives index 1, and a
   * FUELTRACKER template on B opens the fuel screen. The run branch runs only when the lookup
   * returns null, because the let block always yields Unit.
   */
  private fun handleOfferDetailsDeepLinking(
      deepLink: OfferDetailsDeepLink
  ) {
    val offerId = deepLink.offerId
    analyticsRepository.trackAction(getOfferDeeplinkAnalyticsData(offerId))

    offerRepository.getOfferForOfferId(offerId)?.let { offer ->
      var offerDetailsIndex = offer.offerDetails.indexOfFirst { it.offerId == offerId }

      if (offer.offerDetails[offerDetailsIndex].styleTemplate == OfferStyleTemplate.FUELTRACKER) {
        router.navigateToNewFuelOfferDetails(offer, offerDetailsIndex)
      } else {
        router.navigateToOfferDetails(offer, offerDetailsIndex, deepLink.shouldActivate)
      }
    } ?: run {
      analyticsRepository.trackAction(getOfferNotFoundAnalyticsData((offerId)))
      Timber.i("showOfferActivationErrorMessage: Offer not found for offer id - $offerId")
      display.showOfferActivationErrorMessage()
    }
  }

  /**
   * Must be called before onPostCreate and every other callback, since both fields are lateinit.
   */
  fun inject(display: MainPresenter.Display, router: MainPresenter.Router) {
    this.display = display
    this.router = router
  }

  override fun onPostCreate() {
    cardSubscriber.subscribe(cardRepository.cardDetails)
    lastLocationRequestSubscriber.subscribe(locationUseCase.requestLastLocationObservable())
    getNewOfferCountUseCaseSubscriber.subscribe(getNewOfferCountUseCase.execute())
  }

  /**
   * Deep links are skipped for background fetch launches. A pending deep link is handled before
   * the launch tab, so both navigations can happen, in that order. offerId is used only for the
   * OFFERS tab.
   */
  fun onIntentReceived(
      isFromBackgroundFetch: Boolean,
      showReview: Boolean,
      launchIntoTab: MainTabs? = null,
      offerId: String? = null
  ) {
    if (!isFromBackgroundFetch) {
      deepLinkRepository.handleDeepLinkIfPresent(deepLinkCallback)
    }

    when (launchIntoTab) {
      MainTabs.HOME -> router.navigateToHome()
      MainTabs.OFFERS -> navigateToOffers(offerId)
      MainTabs.ACTIVITY -> router.navigateToTransactionHistory()
      MainTabs.SETTINGS -> router.navigateToSettings()
      null -> Unit
    }

    if (showReview) {
      display.showAppReview()
    }
  }

  override fun onResume() {
    cardSubscriber.resubscribe()
    getNewOfferCountUseCaseSubscriber.resubscribe()
    getGoogleWalletUrlUseCaseSubscriber.resubscribe()

    // A null program key skips the survey download entirely; otherwise it starts on every resume
    // with a fixed server id and the key.
    configuration.forstaProgramKey?.let {
      TriggerSDK.downloadAsync(BrabeliaServer.AUSTRALIA.serverId, it)
    }
  }

  /**
   * Only the streams resubscribed in onResume are disposed here; the location and velocity
   * subscribers stay active until onDestroy.
   */
  override fun onPause() {
    cardSubscriber.dispose()
    getNewOfferCountUseCaseSubscriber.dispose()
    getGoogleWalletUrlUseCaseSubscriber.dispose()
  }

  override fun onDestroy() {
    gameController.unSubscribeGameData(this)
    cardSubscriber.clear()
    lastLocationRequestSubscriber.clear()
    velocityUserDetailSubscriber.clear()
    getNewOfferCountUseCaseSubscriber.clear()
    getGoogleWalletUrlUseCaseSubscriber.clear()
  }

  @VisibleForTesting
  internal fun onNewOfferCountRefreshed(actualOffersPresent: Int) {
    display.updateNewOffersBadgeCount(actualOffersPresent, hasSeenOfferTabs)
  }

  @VisibleForTesting
  internal fun onCardUpdated(cardResource: Resource<Card>) {
    cardResource.value?.let {
      display.setCardIcon(it.getCardImage())
    }

    showPoints(cardResource, currentTab)
  }

  fun onMyCardClicked() {
    navigateToMyCard()
  }

  /**
   * Opens the dialog and then marks it open, which re-evaluates the game tile at once so it cannot
   * show as playable behind the dialog.
   */
  private fun navigateToMyCard() {
    router.openMyCardDialog()
    myCardDialogOpen(true)
  }

  /**
   * Called with false by the screen when the dialog closes, so the tile can return to GAME_NOW.
   */
  fun myCardDialogOpen(opened: Boolean) {
    isMyCardDialogOpen = opened
    validateGameTile(display.selectedTab())
  }

  /**
   * Hides points first; showPoints with HOME also hides them, so the points are never visible on
   * this tab. The velocity refresh can route to onboarding once it completes.
   */
  fun onHomeClicked() {
    display.setStatusBarColor(R.color.app_screen_splashscreen_background)
    display.showToolbar()
    display.hideSydarexPoints()

    refreshVelocityDetails()

    router.navigateToTab(MainTabs.HOME)
    currentTab = MainTabs.HOME

    showPoints(cardRepository.lastKnownCardDetails, currentTab)
  }

  /**
   * Marks the offers as seen and zeroes the badge before navigating, so the badge clears even if a
   * count arrives during navigation.
   */
  fun onOffersClicked() {
    hasSeenOfferTabs = true

    display.setStatusBarColor(R.color.app_screen_splashscreen_background)
    display.showToolbar()
    display.setToolbarDisplayToStandard()
    display.updateNewOffersBadgeCount(0, hasSeenOfferTabs)

    router.navigateToTab(MainTabs.OFFERS)
    currentTab = MainTabs.OFFERS

    showPoints(cardRepository.lastKnownCardDetails, currentTab)
  }

  fun onTransactionHistoryClicked() {
    display.setStatusBarColor(R.color.app_screen_splashscreen_background)
    display.showToolbar()
    display.setToolbarDisplayToStandard()

    router.navigateToTab(MainTabs.ACTIVITY)
    currentTab = MainTabs.ACTIVITY

    showPoints(cardRepository.lastKnownCardDetails, currentTab)
  }

  /**
   * showPoints is not called here, so the points view keeps whatever visibility it had on the
   * previous tab.
   */
  fun onSettingsClicked() {
    display.setStatusBarColor(R.color.app_screen_settingsscreen_header_background)
    display.hideToolbar()

    router.navigateToTab(MainTabs.SETTINGS)
    currentTab = MainTabs.SETTINGS
  }

  /**
   * Game handling runs only on devices with an accelerometer. Regaining the network asks the
   * controller to refresh, while losing it re-evaluates the tile locally so GAME_NOW drops to
   * GAME_TODAY_BUT_NOT_NOW.
   */
  fun onNetworkStatusChanged(networkIsAvailable: Boolean) {
    networkAvailable = networkIsAvailable

    if (deviceHasAccelerometer) {
      if (networkIsAvailable) {
        gameController.checkExpectedResetDateAndRefresh()
      } else {
        validateGameTile(display.selectedTab())
      }
    }
  }

  fun onGameFinished() {
    if (gameRepository.getIsOfferClaimedInCurrentWindow()) {
      router.navigateToActivatedOffers()
    }
  }

  /**
   * Any result other than RESULT_OK, such as a cancel, leaves the user on the current screen.
   */
  fun onFuelOfferNavigation(resultCode: Int) {
    if (resultCode == Activity.RESULT_OK) {
      router.navigateToTransactionHistory()
    }
  }

  /**
   * The checks run in priority order: plays left, then claimed offer, then dialog or network. For
   * example, GAME_NOW on the home tab with 2 plays, no claim and the dialog open shows
   * GAME_TODAY_BUT_NOT_NOW; 0 plays and a claimed offer shows NO_PLAY_LEFT.
   */
  fun validateGameTile(tabId: Int) {
    // A local copy, so a downgrade here never overwrites the controller's status in the field.
    var gamePlayStatus = this.gamePlayStatus
    if (!gameTileTabs.contains(tabId)) {
      gamePlayStatus = GamePlayStatus.NO_GAME
      Timber.d(
          "GAME MainPresenter.validateGameTile() changed gamePlayStatus from "
              + this.gamePlayStatus.name
              + " to NO_GAME because the active tab is not the home tab."
      )
    }

    // The plays left and the claimed offer state may have changed,
    // so GAME_NOW is checked again before it is shown
    if (gamePlayStatus == GamePlayStatus.GAME_NOW) {
      val playsLeftInWindow = gameRepository.playsLeftInWindow
      val isOfferClaimedInCurrentWindow = gameRepository.getIsOfferClaimedInCurrentWindow()
      Timber.d(
          "GAME MainPresenter.validateGameTile() playsLeftToday = "
              + playsLeftInWindow
              + ", isOfferClaimedInCurrentWindow = "
              + isOfferClaimedInCurrentWindow + ", isMyCardDialogOpen = "
              + isMyCardDialogOpen + ", networkAvailable = "
              + networkAvailable
      )

      if (playsLeftInWindow <= 0) {
        gamePlayStatus = GamePlayStatus.NO_PLAY_LEFT
        Timber.d(
            "GAME MainPresenter.validateGameTile() changed gamePlayStatus from GAME_NOW to NO_PLAY_LEFT"
        )
      } else if (isOfferClaimedInCurrentWindow) {
        gamePlayStatus = GamePlayStatus.ALREADY_CLAIM
        Timber.d(
            "GAME MainPresenter.validateGameTile() changed gamePlayStatus from GAME_NOW to ALREADY_CLAIM"
        )
      } else if (isMyCardDialogOpen || !networkAvailable) {
        gamePlayStatus = GamePlayStatus.GAME_TODAY_BUT_NOT_NOW
        Timber.d(
            "GAME MainPresenter.validateGameTile() changed gamePlayStatus from GAME_NOW to GAME_TODAY_BUT_NOT_NOW"
        )
      }
    }

    // Only the derived status reaches the display; the next call starts again from the stored
    // field.
    display.enableGame(gamePlayStatus)
  }

  private fun setGamePlayStatus(gamePlayStatus: GamePlayStatus) {
    this.gamePlayStatus = gamePlayStatus
  }

  /**
   * Stores the pushed status and then derives the visible one for the currently selected tab.
   */
  override fun onGameStatusChanged(gamePlayStatus: GamePlayStatus) {
    this.gamePlayStatus = gamePlayStatus
    setGamePlayStatus(gamePlayStatus)
    validateGameTile(display.selectedTab())
  }

  fun onLocationPermissionResult(result: Boolean) {
    locationUseCase.setLocationPermission(result)
  }

  @VisibleForTesting
  internal fun onLastLocationRequest(ignored: Unit) {
    display.getLastLocation()
  }

  /**
   * Accepts null, which is passed on unchanged to the location use case.
   */
  fun getLastLocation(location: Location?) {
    locationUseCase.setLastLocation(location)
  }

  /**
   * Points are shown only for a SUCCESS card on the ACTIVITY or OFFERS tab. The balance may still
   * be null there. A null card, LOADING, ERROR or any other state hides them, as does SUCCESS on
   * HOME or SETTINGS.
   */
  private fun showPoints(card: Resource<Card>?, currentTab: MainTabs) {
    if (card != null) {
      when (card.state) {
        Resource.ResourceState.LOADING, Resource.ResourceState.ERROR -> display.hideSydarexPoints()
        Resource.ResourceState.SUCCESS -> {
          if (currentTab == MainTabs.ACTIVITY || currentTab == MainTabs.OFFERS) {
            display.setPointsBalanceResponse(card.value?.points)
            display.showSydarexPoints()
          } else {
            display.hideSydarexPoints()
          }
        }
        else -> {
          display.hideSydarexPoints()
        }
      }
    } else {
      display.hideSydarexPoints()
    }
  }

  /**
   * ignoreElement turns the two single results into Completables so all three can be merged. The
   * merge completes after all three complete and fails on the first error.
   */
  private fun refreshVelocityDetails() {
    val refreshVelocityObservables = listOf(
        velocityRepository.refreshVelocityAutoSweepEnabled(false),
        velocityRepository.refreshVelocityAutoSweepViewContent(false).ignoreElement(),
        velocityRepository.refreshVelocityPointDetails(false).ignoreElement()
    )
    Completable.merge(refreshVelocityObservables)
        .apply { velocityUserDetailSubscriber.subscribe(this) }
  }

  @VisibleForTesting
  internal fun onVelocityDetailCompleted() {
    // Runs only after the velocity data has refreshed, so the onboarding check sees current
    // details.
    if (shouldShowOnboardingScreenUseCase.execute()) {
      router.navigateToOnboarding()
    }
  }

  /**
   * Devices on API 26 or newer get the click pattern; older ones get the fixed duration and
   * amplitude constants.
   */
  fun vibrate() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      gameController.vibrate(VibrationPattern.click, -1)
    } else {
      gameController.vibrate(VIBRATION_LEGACY_DURATION, VIBRATION_LEGACY_AMPLITUDE)
    }
  }

  /**
   * Navigate to Offers tab
   *
   * @param offerId the offer to find in the newly navigated to screen
   */
  fun navigateToOffers(offerId: String? = null) {
    hasSeenOfferTabs = true
    display.updateNewOffersBadgeCount(0, true)
    // A null offerId becomes an empty string, which is also the Router's default.
    router.navigateToOffers(offerId ?: "")
  }

  fun appReviewCompleted() {
    // Stored in configuration, so the flag outlives this presenter.
    configuration.isAppReviewDone = true
  }

  /**
   * Implemented by the hosting screen; each call performs navigation or a permission request on
   * behalf of the presenter.
   */
  interface Router {
    fun navigateToOnboarding()
    fun navigateToTab(tab: MainTabs)
    fun navigateToActivatedOffers()
    fun navigateToTransactionHistory()
    fun navigateToSettings()
    fun navigateToCloseAccount()
    fun navigateToGoogleWallet(saveGoogleWalletUrl: String)
    fun navigateToAddToWallet()
    fun navigateToDfdModal(offerId: String)
    fun navigateToSettingsFuelToggle()
    fun navigateToRewardsStore()
    fun navigateToSurveys()
    fun navigateToHome()
    fun navigateToOffers(offerId: String = "")
    fun navigateToShakenShopGame()
    fun navigateToDollarRedeem()
    fun navigateBackToWelcome()
    fun openMyCardDialog()
    fun navigateToOfferSection(sectionName: String)
    fun navigateToVelocityAutoTransfer()
    fun navigateToNewFuelOfferDetails(offer: Offer, offerDetailsIndex: Int)
    fun navigateToOfferDetails(
        offer: Offer,
        offerDetailsIndex: Int,
        shouldActivateOffer: Boolean
    )

    fun requestNotificationPermissions()
  }

  /**
   * Implemented by the hosting screen; selectedTab returns a menu id that is compared against
   * gameTileTabs.
   */
  interface Display {
    val pushIOManager: PushIOManager
    val defaultUserAgent: String

    fun enableGame(gamePlayStatus: GamePlayStatus)
    fun setStatusBarColor(@ColorRes statusBarColor: Int)
    fun setToolbarDisplayToSydarexMax()
    fun setToolbarDisplayToStandard()
    fun getLastLocation()
    fun showToolbar()
    fun hideToolbar()
    fun showSydarexPoints()
    fun hideSydarexPoints()
    fun setPointsBalanceResponse(pointsBalance: Long?)
    fun showAppReview()
    fun selectedTab(): Int
    fun setCardIcon(@DrawableRes icon: Int)
    fun updateNewOffersBadgeCount(actualOffersPresent: Int, hasSeenOfferTabs: Boolean)
    fun showSaveToGoogleWalletLoading()
    fun showSaveToGoogleWalletError()
    fun hideSaveToGoogleWalletLoading()

    fun showOfferActivationErrorMessage()
  }

  /**
   * Used only on devices below API 26, where the vibration pattern is not used.
   */
  companion object {
    private const val VIBRATION_LEGACY_DURATION: Long = 3000
    private const val VIBRATION_LEGACY_AMPLITUDE = 25
  }
}
