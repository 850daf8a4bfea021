/*
 * Opens the older activities through AppDriver.open from their makeIntent factories and checks a
 * key view or title on each. It then drives the local flows: modal and onboarding buttons, the DFD
 * onboarding fragment, closing an account, and setting a passcode.
 * CloseAccountConfirmationActivity also serves as a host for fragments and for a custom view.
 */
package com.dorredor.android.sydarex.presentation

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.presentation.authentication.ConfirmSkipAddressActivity
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity
import com.dorredor.android.sydarex.presentation.barcodescanner.BarcodeScanningActivity
import com.dorredor.android.sydarex.presentation.catalogue.CatalogueActivity
import com.dorredor.android.sydarex.presentation.close_account.confirmation.CloseAccountConfirmationActivity
import com.dorredor.android.sydarex.presentation.custom.InformationModal
import com.dorredor.android.sydarex.presentation.custom.LoadingButton
import com.dorredor.android.sydarex.presentation.fuel.FuelOfferDetailsActivity
import com.dorredor.android.sydarex.presentation.fuel.FuelOnboardingActivity
import com.dorredor.android.sydarex.presentation.fuel.FuelToggleCompleteActivity
import com.dorredor.android.sydarex.presentation.fuel.custom.FuelCarousel
import com.dorredor.android.sydarex.presentation.member.MyDetailsActivity
import com.dorredor.android.sydarex.presentation.redeem.RedeemSuccessDialogFragment
import com.dorredor.android.sydarex.presentation.settings.AccountDetailsActivity
import com.dorredor.android.sydarex.presentation.settings.SetupPasscodeActivity
import com.dorredor.android.sydarex.presentation.startup.FuelDocketSplashFragment
import com.dorredor.android.sydarex.presentation.startup.MaxOnboardingActivity
import com.dorredor.android.sydarex.presentation.startup.PingOnboardingActivity
import com.dorredor.android.sydarex.presentation.startup.dfd_onboarding.DFDOnboardingFragment
import com.dorredor.android.sydarex.ui.home.MainActivity
import com.dorredor.android.sydarex.ui.home.NotificationsAlreadyConfirmedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each legacy screen opens with its layout, and its local flow works. */
@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {

    private val app = AppDriver()
    /**
     * A getter, so the current application is read on each use.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun stopBackend() = app.stop()

    /**
     * The cast gives access to supportFragmentManager for the fragment checks.
     */
    private fun open(intent: Intent) = app.open(intent) as AppCompatActivity

    private fun text(screen: AppCompatActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun eachLegacyScreenOpensWithItsLayout() {
        // Intent keeps identity equality, so all ten entries stay distinct as map keys.
        val keyViews = mapOf(
            ConfirmSkipAddressActivity.makeIntent(context) to R.id.modal,
            PingOnboardingActivity.makeIntent(context) to R.id.confirmButton,
            CloseAccountConfirmationActivity.makeIntent(context) to R.id.closeButton,
            FuelOfferDetailsActivity.makeIntent(context) to R.id.offerTitle,
            FuelOnboardingActivity.makeIntent(context) to R.id.onboardingRecycler,
            FuelToggleCompleteActivity.makeIntent(context) to R.id.confirmButton,
            MyDetailsActivity.makeIntent(context) to R.id.editNameButton,
            AccountDetailsActivity.makeIntent(context) to R.id.fuelOfferLayout,
            MaxOnboardingActivity.makeIntent(context) to R.id.getStartedButton,
            NotificationsAlreadyConfirmedActivity.makeIntent(context) to R.id.confirmation_button
        )
        // The class name is the assertion message, so a failure names the screen whose view was
        // missing.
        keyViews.forEach { (intent, id) -> assertNotNull(intent.component?.className, open(intent).findViewById(id)) }

        // The catalogue is given the backend's base URL, and its toolbar must show the expected
        // title string.
        assertEquals(context.getString(R.string.catalogue_coles),
            text(open(CatalogueActivity.makeIntent(context, app.backend.baseUrl())), R.id.toolbarTextView))
        assertEquals(context.getString(R.string.enter_new_passcode),
            text(open(SetupPasscodeActivity.makeIntent(context)), R.id.screenTitle))
        // This screen has no makeIntent and is opened with a plain explicit intent.
        assertNotNull(app.open(Intent(context, BarcodeScanningActivity::class.java)))

        val host = open(CloseAccountConfirmationActivity.makeIntent(context))
        // show commits its transaction asynchronously, while the fragment below is added with
        // commitNow, so the wait for two fragments covers the dialog.
        RedeemSuccessDialogFragment.newInstance(20).show(host.supportFragmentManager, RedeemSuccessDialogFragment.TAG)
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FuelDocketSplashFragment.newInstance(isLastPage = true, offerId = null)).commitNow()
        app.until("the two fragments") { host.supportFragmentManager.fragments.size == 2 }
        val redeemed = host.supportFragmentManager.findFragmentByTag(RedeemSuccessDialogFragment.TAG)!!.requireView()
        // The amount passed to newInstance, 20, must appear in the dialog's dollar text.
        assertTrue(redeemed.findViewById<TextView>(R.id.dollarAmount).text.contains("20"))
        assertNotNull(host.findViewById(R.id.greatGotItButton))
        // The carousel is built with the host as its context and is never attached to it.
        assertNotNull(FuelCarousel(host).findViewById(R.id.fuelOfferRecycler))
    }

    @Test
    fun theLegacyScreensLocalFlows() {
        val skip = open(ConfirmSkipAddressActivity.makeIntent(context))
        assertEquals(context.getString(R.string.confirm_skip_address_title), skip.findViewById<InformationModal>(R.id.modal).title)
        // A LoadingButton takes its clicks on the inner button, which a finger touches.
        (skip.findViewById<LoadingButton>(R.id.modalPrimaryButton).getChildAt(0)).performClick()
        // The primary button of the skip-address modal leads to MainActivity.
        assertEquals(MainActivity::class.java.name, app.nextStarted(skip).component?.className)

        val ping = open(PingOnboardingActivity.makeIntent(context))
        ping.findViewById<View>(R.id.confirmButton).performClick()
        assertEquals(WelcomeActivity::class.java.name, app.nextStarted(ping).component?.className)

        val max = open(MaxOnboardingActivity.makeIntent(context))
        max.findViewById<View>(R.id.getStartedButton).performClick()
        assertEquals(MainActivity::class.java.name, app.nextStarted(max).component?.className)

        // The fuel docket content, which home fetches at start.
        SydarexApp.getInstance()!!.component.fuelDocketRepository.refreshFuelDocketContentView(true).subscribe()
        val dfdHost = open(CloseAccountConfirmationActivity.makeIntent(context))
        dfdHost.supportFragmentManager.beginTransaction().add(android.R.id.content, DFDOnboardingFragment.newInstance()).commitNow()
        app.until("the DFD onboarding's first slide") { dfdHost.findViewById<TextView>(R.id.title)?.text == "Dockets in the app" }
        dfdHost.findViewById<View>(R.id.skip).performClick()
        // Skip finishes the host activity.
        app.until("the DFD onboarding closed") { dfdHost.isFinishing }

        val confirmed = open(CloseAccountConfirmationActivity.makeIntent(context))
        confirmed.findViewById<View>(R.id.closeButton).performClick()
        // isFinishing is true right after the click, with no looper step in between.
        assertTrue(confirmed.isFinishing)

        val setup = open(SetupPasscodeActivity.makeIntent(context))
        val field = setup.findViewById<EditText>(R.id.enterPasscode)
        // The first entry switches the title to the confirm prompt.
        field.setText("2468")
        assertEquals(context.getString(R.string.confirm_new_passcode), text(setup, R.id.screenTitle))
        // A different second entry shows the error.
        field.setText("2486")
        assertEquals(View.VISIBLE, setup.findViewById<View>(R.id.passcodeError).visibility)
        // After the mismatch, two more entries of 2468 are needed before the repository holds that
        // passcode.
        field.setText("2468")
        field.setText("2468")
        assertEquals("2468", SydarexApp.getInstance()!!.component.accessRepository.getAppPasscode())
    }
}
