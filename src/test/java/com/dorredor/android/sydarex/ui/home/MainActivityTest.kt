/*
 * Signs a member in through the welcome and splash screens with AppDriver, then checks what the
 * home screen shows and does: the home tab's figures and carousels, the Velocity section, the card
 * dialog and its barcode, sign-out, forced logout on a "logout" broadcast and the
 * notification-permission prompt. One test measures WrapHeightViewPager on its own. signedInHome
 * is the shared route to a MainActivity, and homeShown and the other waits poll with app.until
 * rather than assume timing. Some tests change the backend state or Robolectric shadows before
 * signing in, so the home reads them on its first load.
 */
package com.dorredor.android.sydarex.ui.home

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.platform.app.InstrumentationRegistry
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.texts
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity
import com.dorredor.android.sydarex.presentation.common.SimplePagerAdapter
import com.dorredor.android.sydarex.presentation.startup.SplashActivity
import com.dorredor.android.sydarex.presentation.startup.StartupMessageActivity
import com.dorredor.android.sydarex.ui.biometric.BiometricOnboardingActivity
import com.dorredor.android.sydarex.ui.custom.WrapHeightViewPager
import com.dorredor.android.sydarex.ui.forced_logout.ForcedLogoutActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = AppDriver()
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use reads the application Robolectric set up for the running test rather
     * than one held from construction.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as SydarexApp).component

    @After
    fun stopBackend() = app.stop()

    /** Signs in on Welcome, then follows the splash (its start-up message, biometrics later) to home. */
    private fun signedInHome(): MainActivity {
        val welcome = app.open(WelcomeActivity.makeIntent(context))
        welcome.findViewById<View>(R.id.signInButton).performClick()
        // The splash gets the intent the welcome screen started after the sign-in tap, and setup()
        // takes it through create, start and resume so that it starts its next screen.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.nextStarted(welcome)).setup()
        var next = app.nextStarted(splash.get())
        // The start-up message appears only in some backend states; once it is confirmed, the
        // splash is paused and resumed and its next start is read again.
        if (next.component?.className == StartupMessageActivity::class.java.name) {
            app.open(next).findViewById<View>(R.id.confirmButton).performClick()
            splash.pause().resume()
            next = app.nextStarted(splash.get())
        }
        // "Set up later" makes onboarding start a new splash, which is built and set up like the
        // first one to reach the screen after it.
        if (next.component?.className == BiometricOnboardingActivity::class.java.name) {
            val onboarding = app.open(next)
            onboarding.findViewById<View>(R.id.biometric_onboarding_screen_setup_later).performClick()
            next = app.nextStarted(Robolectric.buildActivity(SplashActivity::class.java, app.nextStarted(onboarding)).setup().get())
        }
        // Every route must end at MainActivity; otherwise the failure names the activity that was
        // reached.
        assertEquals(MainActivity::class.java.name, next.component?.className)
        return app.open(next) as MainActivity
    }

    private fun alertTitle(): String {
        // Waits for the latest alert dialog to be showing; callers also use this as a plain wait
        // and ignore the title.
        app.until("an alert") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString()
    }

    /**
     * Searches the view tree depth first, the carousel itself included, for the first RecyclerView
     * and counts its adapter's items. No recycler or adapter gives 0, so an until-wait on a count
     * simply polls again. A carousel holding a title and a recycler of two items gives 2.
     */
    private fun items(carousel: View): Int {
        fun find(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(carousel)?.adapter?.itemCount ?: 0
    }

    /** The home tab once the member's points, card dollars and points tally are in and the points have counted up. */
    private fun homeShown(home: MainActivity): List<String> {
        app.until("the member's points, card dollars and tally") {
            // Each poll advances the main looper 100 ms, so work posted to the main thread can run
            // before the texts are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val shown = texts(home.window.decorView)
            shown.any { it.endsWith(" points") } && shown.any { it.endsWith(" on your card") } && shown.any { it.startsWith("Points collected since") }
        }
        // A further 5 seconds lets the points count-up end at its final value, so "12,450 points"
        // is read rather than a figure on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        return texts(home.window.decorView)
    }

    @Test
    fun homeTabShowsTheMembersNamePointsBalanceMaxTallyWelcomeTileOffersAndCatalogues() {
        val home = signedInHome()
        val shown = homeShown(home)
        assertTrue(shown.toString(), shown.containsAll(listOf("Hi Alex", "12,450 points", "\$60.00 Sydarex Dollars to spend",
            "\$20.00 on your card", "View welcome message")))
        assertTrue(shown.toString(), shown.any { it.startsWith("Points collected since") })
        // The carousels are waited on by item count, since they may fill after the figures are
        // shown.
        app.until("the catalogues") { items(home.findViewById(R.id.catalogueCarousel)) == 2 }
        assertEquals(View.GONE, home.findViewById<View>(R.id.catalogue_error_state).visibility)
        // With the backend state left as it is, the Velocity section stays hidden; the next test
        // sets the flags that show it.
        assertEquals(View.GONE, home.findViewById<View>(R.id.velocityMemberSectionView).visibility)

        // The member's activated offers, on the first home, without a visit to the offers tab
        app.until("the activated offers") { items(home.findViewById(R.id.activatedOffersCarousel)) == 1 }
    }

    @Test
    fun homeTabShowsTheVelocitySectionWhenAutoTransferIsOnAndItsOnboardingSeen() {
        // Autosweep on and the onboarding tile marked viewed together select the Velocity section
        // over the standard one, as asserted at the end.
        app.backend.state().getAsJsonObject("velocity").addProperty("autosweep", true)
        app.backend.state().getAsJsonObject("stateManagement").addProperty("autosweep-onboarding-tile", "viewed")
        val home = signedInHome()
        // The section shows while its figures load; they are drawn once all three lookups answer
        app.until("the Velocity figures") {
            // The ?.let ... == true form counts a missing view as not ready yet instead of
            // throwing.
            home.findViewById<View>(R.id.velocityMemberSectionView)?.let { it.isShown && texts(it).any { text -> text.isNotEmpty() } } == true
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val shown = texts(home.findViewById(R.id.velocityMemberSectionView))
        // The 5-second idle lets delayed drawing finish before the texts are compared in screen
        // order.
        assertEquals(listOf("Hi Alex", "4,000 points transferred", "Worth 2,000 Velocity points", "12,450 points to go"), shown)
        assertEquals(View.GONE, home.findViewById<View>(R.id.standardMemberSectionView).visibility)
    }

    @Test
    fun myCardShowsTheBarcodeTheDollarBalanceOnRequestAndTheWalletLink() {
        // Robolectric reports widget pinning as unsupported unless told otherwise; with it
        // supported, the add-widget text is expected to be visible below.
        shadowOf(context.getSystemService(AppWidgetManager::class.java)).setRequestPinAppWidgetSupported(true)
        val home = signedInHome()
        home.findViewById<View>(R.id.cardIcon).performClick()
        app.until("my card") { home.supportFragmentManager.fragments.any { it is MyCardDialogFragment } }
        val dialog = home.supportFragmentManager.fragments.first { it is MyCardDialogFragment } as MyCardDialogFragment
        val view = dialog.requireView()
        // The number is shown in groups of four digits, 13 digits in all, the same value the
        // decoder reads back as "2791000000012".
        app.until("the barcode number") { view.findViewById<TextView>(R.id.barcodeNumberText).text.toString() == "2791 0000 0001 2" }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.barcodeImage).visibility)
        // The member's barcode drawn as an EAN-13, wider than tall, reads back as the replacement's value
        val barcode = (view.findViewById<ImageView>(R.id.barcodeImage).drawable as BitmapDrawable).bitmap
        assertTrue("${barcode.width} x ${barcode.height}", barcode.width > barcode.height)
        // getPixels fills the array with ARGB values row by row, the stride being the width.
        // RGBLuminanceSource turns them into grey levels for ZXing, and decode throws if no
        // barcode is found, which fails the test.
        val pixels = IntArray(barcode.width * barcode.height).also { barcode.getPixels(it, 0, barcode.width, 0, 0, barcode.width, barcode.height) }
        assertEquals("2791000000012", MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(barcode.width, barcode.height, pixels)))).text)

        // Before any tap, the three texts equal their string resources, matched in order.
        assertEquals(listOf(R.string.view_sydarex_dollars_on_my_card, R.string.barcode_hint_prompt, R.string.add_widget).map { context.getString(it) },
            listOf(R.id.sydarexDollarsText, R.id.barcodeHintText, R.id.addWidgetText).map { view.findViewById<TextView>(it).text.toString() })
        view.findViewById<View>(R.id.sydarexDollarsText).performClick()
        // Tapping the prompt replaces it with the member's dollar balance.
        app.until("the dollar balance") { view.findViewById<TextView>(R.id.sydarexDollarsText).text.toString() == "\$20.00 Sydarex Dollars" }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.addWidgetText).visibility)

        view.findViewById<View>(R.id.saveToGoogleWalletButton).performClick()
        val wallet = app.nextStarted(home)
        assertEquals(Intent.ACTION_VIEW, wallet.action)
        assertTrue(wallet.dataString, wallet.dataString!!.startsWith("https://pay.google.com/gp/v/save/"))
    }

    @Test
    fun signOutFromSettingsReturnsToWelcomeWithTheSessionCleared() {
        val home = signedInHome()
        // Waiting until the analytics id is set makes the null check after sign-out show that it
        // was cleared, not that it was never filled.
        app.until("the card's analytics id") { component.analyticsDataStore.omnitureId != null }
        // Setting selectedItemId selects the tab as a tap would, running the navigation listener.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.home_menu_settings
        app.until("the settings tab") { home.findViewById<View>(R.id.signOutButton)?.isShown == true }
        home.findViewById<View>(R.id.signOutButton).performClick()
        alertTitle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals(WelcomeActivity::class.java.name, app.nextStarted(home).component?.className)
        assertFalse(component.accessRepository.isLoggedIn())
        assertEquals(null, component.analyticsDataStore.omnitureId)
    }

    @Test
    fun theMemberCarouselTakesTheHeightOfThePageShown() {
        // Pages of minimum height 100, 200 and 300 pixels.
        val pages = (1..3).map { n -> View(context).apply { minimumHeight = 100 * n } }
        val pager = WrapHeightViewPager(context, null).apply { adapter = SimplePagerAdapter(context, views = pages.toMutableList()) }
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(pager)
        fun measuredHeight(): Int {
            // The width is fixed at 480 and the height is unspecified, so the pager chooses its
            // own height.
            pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            pager.layout(0, 0, 480, pager.measuredHeight)
            return pager.measuredHeight
        }
        measuredHeight()
        // the first page is dropped as the pager moves to the last, so children no longer stand by page
        pager.setCurrentItem(2, false)
        measuredHeight()
        // 300 is the third page's minimumHeight, 100 × 3; a pager still sized by the first page
        // would give 100.
        assertEquals(300, measuredHeight())
    }

    @Test
    fun aLogoutBroadcastGivesTheForcedLogoutScreenThenWelcome() {
        val home = signedInHome()
        // LocalBroadcastManager delivers on the main looper after this call returns, so the
        // outcome is read through app.follow.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("logout"))

        val forced = app.follow(home)
        assertTrue(forced is ForcedLogoutActivity)
        assertFalse(component.accessRepository.isLoggedIn())
        alertTitle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(WelcomeActivity::class.java.name, app.nextStarted(forced).component?.className)
    }

    @Test
    fun aLogoutBroadcastAfterAPauseAndResumeStartsTheForcedLogoutScreenOnce() {
        val home = signedInHome()
        // Instrumentation runs the home's own pause and resume callbacks before the broadcast is
        // sent.
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(home)
            callActivityOnResume(home)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("logout"))

        app.until("the forced-logout screen") { shadowOf(home).peekNextStartedActivity() != null }
        // generateSequence takes nextStartedActivity until it gives null, draining every recorded
        // start; two forced-logout starts would count 2 and fail.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(started.toString(), 1, started.count { it == ForcedLogoutActivity::class.java.name })
    }

    @Test
    fun aRefusedNotificationPromptOffersTheSettingsOrASkip() {
        // With notifications reported as disabled, the home asks for POST_NOTIFICATIONS once
        // signed in.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val home = signedInHome()
        app.until("the permission prompt") { shadowOf(home).lastRequestedPermission != null }
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The result is delivered by calling the callback directly with a denial, as the system
        // dialog would report it.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        val grant = app.follow(home)
        assertTrue(grant is GrantPermissionsActivity)
        assertTrue(texts(grant.window.decorView).containsAll(listOf(grant.getString(R.string.grant_permissions_title), grant.getString(R.string.grant_permissions_button))))
        grant.findViewById<View>(R.id.skipButton).performClick()
        assertTrue(grant.isFinishing)
        assertEquals(1, component.preferenceRepository.getNotificationPermissionsSkipCount())

        // A second GrantPermissionsActivity, opened directly, tests the other button: it opens the
        // app's notification settings and finishes.
        val again = app.open(GrantPermissionsActivity.makeIntent(context))
        again.findViewById<View>(R.id.grantPermissionsButton).performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(again).nextStartedActivity.action)
        assertTrue(again.isFinishing)
    }
}
