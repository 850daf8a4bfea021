/*
 * The activity is both the presenter's Display and its Router. The presenter is bound in onCreate,
 * then drives the toolbar, points, badge, game and dialogs through the Display methods, and leaves
 * for other screens or tabs through the Router methods. Each tab is a fragment tagged with its
 * MainTabs name, and navigateToTab, onActivityResult and requestNotificationPermissions all find
 * tabs by that tag. Links into a tab push an offer id, section name or redeem item onto one of the
 * injected fetchers' streams and then select the tab. gamePlayStatus, set through enableGame,
 * decides whether the shake detector runs across pause and resume, and it is passed to the game
 * screen.
 */
package com.dorredor.android.sydarex.ui.home

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.data.analytics.GameLaunchType
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.gamification.common.GameController.GamePlayStatus
import com.dorredor.android.sydarex.gamification.common.ShakeDetector
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity
import com.dorredor.android.sydarex.presentation.close_account.CloseAccountActivity
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.fuel.NewFuelOfferDetailsActivity
import com.dorredor.android.sydarex.presentation.offers.OfferDetailsActivity
import com.dorredor.android.sydarex.presentation.redeem.RedeemPointsTile
import com.dorredor.android.sydarex.presentation.settings.FuelToggleActivity
import com.dorredor.android.sydarex.presentation.settings.SettingsFragment
import com.dorredor.android.sydarex.presentation.settings.VelocityAutoTransferActivity
import com.dorredor.android.sydarex.presentation.startup.OnboardingActivity
import com.dorredor.android.sydarex.presentation.transactions.TransactionHistoryFragment
import com.dorredor.android.sydarex.ui.base.DDBaseActivity
import com.dorredor.android.sydarex.ui.gamification.prepare.GamePreparationActivity
import com.dorredor.android.sydarex.ui.newoffers.DynamicallyCategorisedOffersFragment
import com.dorredor.android.sydarex.ui.newoffers.OfferStateFetching
import com.dorredor.android.sydarex.utils.NavigationUtils
import com.dorredor.android.sydarex.utils.SydarexLocale
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pushio.manager.PushIOManager
import java.text.NumberFormat
import javax.inject.Inject

/**
 * The main screen: a toolbar with the points balance and the card icon, the four tabs (home,
 * offers, activity, settings) behind a bottom navigation, and the shake that starts the game.
 * Tab changes go through the presenter (onHomeClicked etc.), which calls navigateToTab back.
 */
class MainActivity : DDBaseActivity(), MainPresenter.Display, MainPresenter.Router,
    ShakeDetector.Listener, DialogInterface.OnDismissListener {

    /**
     * Set by activityComponent.inject in onCreate; a lateinit property read before that throws, so
     * nothing may call the presenter earlier.
     */
    @Inject
    lateinit var presenter: MainPresenter

    @Inject
    lateinit var config: Configuration

    /**
     * Runs only while gamePlayStatus is not NO_GAME. onResume and enableGame start it under that
     * test, and onPause stops it whatever the state.
     */
    @Inject
    lateinit var shakeDetector: ShakeDetector

    /**
     * Receives the offer id or section name pushed just before the offers tab is selected.
     */
    @Inject
    lateinit var offerStateFetcher: OfferStateFetching

    @Inject
    lateinit var redeemPointsStateFetcher: RedeemPointsStateFetching

    /**
     * NO_GAME until the presenter calls enableGame; its name is the status handed to
     * GamePreparationActivity when a game starts.
     */
    private var gamePlayStatus: GamePlayStatus = GamePlayStatus.NO_GAME

    override val pushIOManager: PushIOManager
        get() = PushIOManager.getInstance(this)

    override val defaultUserAgent: String by lazy { WebSettings.getDefaultUserAgent(this) }

    /**
     * Injection and the presenter's display and router come first; the home tab is selected
     * before the intent is handed on, so a tab asked for by the intent replaces it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // All the lateinit fields are set here, so this must come before presenter.inject and
        // before setUp, whose listeners call the presenter.
        activityComponent.inject(this)
        presenter.inject(this, this)
        // The item-selected listener is installed before the home item is selected below, so that
        // first selection also reaches presenter.onHomeClicked.
        setUp()

        // Only on a fresh start, so a recreated activity is not forced back to the home tab.
        if (savedInstanceState == null) {
            bottomNavigation().selectedItemId = R.id.home_menu_home
        }
        // The tab extra comes back as a Serializable and is null when makeIntent was given no tab.
        presenter.onIntentReceived(
            isFromBackgroundFetch = intent.getBooleanExtra(EXTRA_IS_FROM_BACKGROUND_FETCH, false),
            showReview = intent.getBooleanExtra(EXTRA_SHOW_RATE, false),
            launchIntoTab = intent.getSerializableExtra(EXTRA_LAUNCH_INTO_TAB) as MainTabs?,
            offerId = intent.getStringExtra(EXTRA_OFFER_ID)
        )
        presenter.onPostCreate()
    }

    override fun setUp() {
        findViewById<ImageView>(R.id.cardIcon).setOnClickListener { presenter.onMyCardClicked() }
        with(bottomNavigation()) {
            NavigationUtils.setBottomNavigationMenuTags(this)
            setOnItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.home_menu_home -> presenter.onHomeClicked()
                    R.id.home_menu_offers -> presenter.onOffersClicked()
                    R.id.home_menu_transaction_history -> presenter.onTransactionHistoryClicked()
                    R.id.home_menu_settings -> presenter.onSettingsClicked()
                }
                // Runs for every item, even one that matches no case above.
                presenter.validateGameTile(item.itemId)
                true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // The shake is listened for only while a game can be played.
        if (gamePlayStatus != GamePlayStatus.NO_GAME) shakeDetector.start()
    }

    override fun onPause() {
        // Stopped on every pause whatever the game state, so shakes are not detected while the
        // activity is not in front.
        shakeDetector.stop()
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the three request codes started from this activity are routed; any other result
        // ends with super.
        when (requestCode) {
            REQUEST_CODE_FUEL_OFFER -> presenter.onFuelOfferNavigation(resultCode)
            // The game's result code and data are not read; only the end of the game is reported.
            REQUEST_CODE_GAME -> presenter.onGameFinished()
            // The offer carousels start the details from this activity; the offers tab reads the result
            OfferDetailsActivity.REQUEST_CODE_OFFER_DETAILS ->
                supportFragmentManager.findFragmentByTag(MainTabs.OFFERS.name)?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onNetworkStatusChanged(isNetworkAvailable: Boolean) {
        presenter.onNetworkStatusChanged(isNetworkAvailable)
    }

    /** MyCardDialogFragment hands its dismissal on to its activity. */
    override fun onDismiss(dialog: DialogInterface) {
        presenter.myCardDialogOpen(false)
    }

    override fun onShake() {
        // A shake while NO_GAME does nothing, even if the detector is still running.
        if (gamePlayStatus != GamePlayStatus.NO_GAME) {
            startGame(GameLaunchType.SHAKE)
        }
    }

    /**
     * The shake and the game tile (navigateToShakenShopGame) both come here, told apart by
     * launchType; the end of the game comes back to onActivityResult as REQUEST_CODE_GAME.
     */
    private fun startGame(launchType: GameLaunchType) {
        startActivityForResult(
            GamePreparationActivity.getStartIntent(this, launchType, gamePlayStatus.name),
            REQUEST_CODE_GAME
        )
    }

    private fun bottomNavigation() = findViewById<BottomNavigationView>(R.id.bottomNavigation)

    private fun toolbar() = findViewById<Toolbar>(R.id.toolbar)

    /**
     * Goes through the bottom navigation rather than straight to navigateToTab, so the listener in
     * setUp and the presenter see every tab change made in code.
     */
    private fun selectTab(menuItemId: Int) {
        bottomNavigation().selectedItemId = menuItemId
    }

    /**
     * Always builds a new fragment; navigateToTab calls this only when no fragment with the tab's
     * tag exists yet.
     */
    private fun tabFragment(tab: MainTabs): Fragment = when (tab) {
        MainTabs.HOME -> HomeFragment.newInstance()
        MainTabs.OFFERS -> DynamicallyCategorisedOffersFragment.newInstance()
        MainTabs.ACTIVITY -> TransactionHistoryFragment.newInstance()
        MainTabs.SETTINGS -> SettingsFragment.newInstance()
    }

    /*
     * MainPresenter.Display
     */

    override fun enableGame(gamePlayStatus: GamePlayStatus) {
        // Kept for onResume and onShake; a change to NO_GAME also stops the detector at once.
        this.gamePlayStatus = gamePlayStatus
        if (gamePlayStatus == GamePlayStatus.NO_GAME) shakeDetector.stop() else shakeDetector.start()
    }

    override fun setStatusBarColor(@ColorRes statusBarColor: Int) {
        // The parameter is a color resource id, resolved to a color value here.
        window.statusBarColor = ContextCompat.getColor(this, statusBarColor)
    }

    override fun setToolbarDisplayToSydarexMax() {
        toolbar().background = ContextCompat.getDrawable(this, R.drawable.gradient_sydarex_max)
    }

    override fun setToolbarDisplayToStandard() {
        toolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.app_screen_splashscreen_background))
    }

    /** The catalogue carousel asks for location from this activity; the answer goes to the catalogues. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a result whose first permission is fine location is handed on, and only its first
        // grant is read. An empty result, as an interrupted request gives, has no first entry and
        // is ignored.
        if (permissions.firstOrNull() == Manifest.permission.ACCESS_FINE_LOCATION) {
            presenter.onLocationPermissionResult(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
        }
    }

    /** The last known location, if location may be read; the presenter keeps it for the catalogues. */
    override fun getLastLocation() {
        // Either fine or coarse location is enough to try.
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
        var location: Location? = null
        if (granted) {
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            try {
                // Reads the last fix of each enabled provider, drops the providers with none, and
                // keeps the newest by time; for example, a gps fix at time 100 and a network fix
                // at time 250 give the network fix.
                location = locationManager.getProviders(true)
                    .mapNotNull { locationManager.getLastKnownLocation(it) }
                    .maxByOrNull { it.time }
            } catch (e: SecurityException) {
                // Permission can be withdrawn between the check and the read; the location then
                // counts as unknown.
                location = null
            }
        }
        // Called in every case, with null when permission is missing, no provider has a fix or the
        // read failed.
        presenter.getLastLocation(location)
    }

    override fun showToolbar() {
        toolbar().visibility = View.VISIBLE
    }

    override fun hideToolbar() {
        toolbar().visibility = View.GONE
    }

    override fun showSydarexPoints() {
        findViewById<TextView>(R.id.toolbarPoints).visibility = View.VISIBLE
    }

    override fun hideSydarexPoints() {
        findViewById<TextView>(R.id.toolbarPoints).visibility = View.GONE
    }

    override fun setPointsBalanceResponse(pointsBalance: Long?) {
        // A null balance clears the text; otherwise the number is grouped by the locale
        // SydarexLocale.Australia gives and placed into home_member_points.
        findViewById<TextView>(R.id.toolbarPoints).text = pointsBalance?.let {
            getString(
                R.string.home_member_points,
                NumberFormat.getNumberInstance(SydarexLocale.Australia.locale).format(it)
            )
        }.orEmpty()
    }

    /**
     * The in-app review flow belongs to Play services, which this build does not have; the review
     * is recorded as done so that it is not asked for again.
     */
    override fun showAppReview() {
        presenter.appReviewCompleted()
    }

    override fun selectedTab(): Int = bottomNavigation().selectedItemId

    override fun setCardIcon(@DrawableRes icon: Int) {
        findViewById<ImageView>(R.id.cardIcon).setImageResource(icon)
    }

    /** The badge counts the new offers until the offers tab has been seen. */
    override fun updateNewOffersBadgeCount(actualOffersPresent: Int, hasSeenOfferTabs: Boolean) {
        // getOrCreateBadge reuses an existing badge, so repeated calls only update its number; a
        // count of zero removes it.
        if (actualOffersPresent > 0 && !hasSeenOfferTabs) {
            bottomNavigation().getOrCreateBadge(R.id.home_menu_offers).apply {
                number = actualOffersPresent
                isVisible = true
            }
        } else {
            bottomNavigation().removeBadge(R.id.home_menu_offers)
        }
    }

    override fun showSaveToGoogleWalletLoading() = showLoading()

    override fun hideSaveToGoogleWalletLoading() = hideLoading()

    override fun showSaveToGoogleWalletError() {
        showAlert(
            title = getString(R.string.save_to_google_wallet_error_title),
            message = getString(R.string.save_to_google_wallet_error_message)
        )
    }

    override fun showOfferActivationErrorMessage() {
        showAlert(
            title = getString(R.string.generic_error_title),
            message = getString(R.string.generic_error_message)
        )
    }

    /*
     * MainPresenter.Router
     */

    override fun navigateToOnboarding() {
        startActivity(OnboardingActivity.makeIntent(this, navigateOnComplete = false))
    }

    /** Shows the tab's fragment, made on first use, and hides the others so they keep their state. */
    override fun navigateToTab(tab: MainTabs) {
        val transaction = supportFragmentManager.beginTransaction()
        // Every other tab's fragment that already exists is hidden, not removed, in the same
        // transaction.
        MainTabs.values().filter { it != tab }.forEach { other ->
            supportFragmentManager.findFragmentByTag(other.name)?.let { transaction.hide(it) }
        }
        val fragment = supportFragmentManager.findFragmentByTag(tab.name)
        if (fragment == null) {
            // Added to R.id.content under the tab's name, the tag every lookup in this class uses.
            transaction.add(R.id.content, tabFragment(tab), tab.name)
        } else {
            transaction.show(fragment)
        }
        // commitNow runs the transaction before returning, so a findFragmentByTag right after sees
        // the new fragment.
        transaction.commitNow()
    }

    /** The activated offers are the home tab's carousel. */
    override fun navigateToActivatedOffers() = selectTab(R.id.home_menu_home)

    override fun navigateToTransactionHistory() = selectTab(R.id.home_menu_transaction_history)

    override fun navigateToSettings() = selectTab(R.id.home_menu_settings)

    override fun navigateToCloseAccount() {
        startActivity(CloseAccountActivity.makeIntent(this))
    }

    override fun navigateToGoogleWallet(saveGoogleWalletUrl: String) {
        // Opens the URL from the presenter in whichever app handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(saveGoogleWalletUrl)))
    }

    override fun navigateToAddToWallet() {
        presenter.onSaveGoogleWalletRequested()
    }

    /** The offers tab finds the fuel docket offer and opens it. */
    override fun navigateToDfdModal(offerId: String) {
        presenter.navigateToOffers(offerId)
    }

    override fun navigateToSettingsFuelToggle() {
        startActivity(FuelToggleActivity.makeIntent(this))
    }

    /** The redeem carousel on the home tab opens the rewards store. */
    override fun navigateToRewardsStore() {
        redeemPointsStateFetcher.navigateToItem.onNext(RedeemPointsTile.RewardStore)
        selectTab(R.id.home_menu_home)
    }

    override fun navigateToSurveys() {
        // The section is found by its localised title, so the name pushed follows the current
        // language's surveys_title.
        navigateToOfferSection(getString(R.string.surveys_title))
    }

    override fun navigateToHome() = selectTab(R.id.home_menu_home)

    override fun navigateToOffers(offerId: String) {
        // The id is pushed before the offers tab is selected; navigateToOfferSection and the two
        // redeem navigations keep the same push-then-select order.
        offerStateFetcher.navigateToOffer.onNext(offerId)
        selectTab(R.id.home_menu_offers)
    }

    override fun navigateToShakenShopGame() {
        // A tap on the game tile starts the same game as a shake, only with CLICK as its launch
        // type.
        startGame(GameLaunchType.CLICK)
    }

    /** The redeem carousel on the home tab opens the Sydarex Dollars redemption. */
    override fun navigateToDollarRedeem() {
        redeemPointsStateFetcher.navigateToItem.onNext(RedeemPointsTile.SydarexDollars)
        selectTab(R.id.home_menu_home)
    }

    override fun navigateBackToWelcome() {
        startActivity(WelcomeActivity.makeIntent(this))
        // Finishing removes the main screen, so back from the welcome screen does not return here.
        finish()
    }

    override fun openMyCardDialog() {
        MyCardDialogFragment.newInstance().show(supportFragmentManager, MyCardDialogFragment.TAG)
    }

    override fun navigateToOfferSection(sectionName: String) {
        offerStateFetcher.navigateToSection.onNext(sectionName)
        selectTab(R.id.home_menu_offers)
    }

    override fun navigateToVelocityAutoTransfer() {
        startActivity(VelocityAutoTransferActivity.makeIntent(this))
    }

    override fun navigateToNewFuelOfferDetails(offer: Offer, offerDetailsIndex: Int) {
        // Started for a result so the fuel details' result code reaches
        // presenter.onFuelOfferNavigation.
        startActivityForResult(
            NewFuelOfferDetailsActivity.makeIntent(this, offer, offerDetailsIndex),
            REQUEST_CODE_FUEL_OFFER
        )
    }

    override fun navigateToOfferDetails(offer: Offer, offerDetailsIndex: Int, shouldActivateOffer: Boolean) {
        startActivity(OfferDetailsActivity.getStartIntent(this, offer, offerDetailsIndex, shouldActivateOffer))
    }

    /** The home tab asks for the permission, and offers the settings when it is refused. */
    override fun requestNotificationPermissions() {
        selectTab(R.id.home_menu_home)
        // Runs pending transactions so the lookup below sees a home fragment the tab change has
        // just added; if none is found, nothing is asked.
        supportFragmentManager.executePendingTransactions()
        (supportFragmentManager.findFragmentByTag(MainTabs.HOME.name) as? HomeFragment)
            ?.requestNotificationPermissions()
    }

    companion object {
        private const val EXTRA_LAUNCH_INTO_TAB = "extra_launch_into_tab"
        private const val EXTRA_OFFER_ID = "extra_offer_id"
        /** HomeFragment reads this key from its activity's intent. */
        private const val EXTRA_IS_FROM_BACKGROUND_FETCH = "extra_is_from_background_fetch"
        private const val EXTRA_SHOW_RATE = "extra_show_rate"
        /**
         * The two codes need only differ from each other and from
         * OfferDetailsActivity.REQUEST_CODE_OFFER_DETAILS, as onActivityResult tells results apart
         * by them.
         */
        private const val REQUEST_CODE_FUEL_OFFER = 2001
        private const val REQUEST_CODE_GAME = 2002

        /**
         * Opens the main screen on top of a cleared stack, on the given tab (home when none), with
         * the offer to find in the offers tab, whether a background refresh started it and whether
         * to ask for an app review.
         */
        fun makeIntent(
            context: Context,
            launchIntoTab: MainTabs? = null,
            offerId: String? = null,
            isFromBackgroundFetch: Boolean = false,
            showRate: Boolean = false
        ): Intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // A null tab is stored as a null extra, which onCreate reads back as null.
            putExtra(EXTRA_LAUNCH_INTO_TAB, launchIntoTab)
            putExtra(EXTRA_OFFER_ID, offerId)
            putExtra(EXTRA_IS_FROM_BACKGROUND_FETCH, isFromBackgroundFetch)
            putExtra(EXTRA_SHOW_RATE, showRate)
        }
    }
}
