/*
 * Drives the postal-address step of registration on RegistrationCompleteActivity and on
 * ContinueWithoutPhysicalCardActivity. The send-card button refuses an empty address. A tap on the
 * address field starts the search, and an address picked there or typed on
 * EnterManualAddressActivity is handed back with returnResult. Sending then needs the confirmation
 * bottom sheet's OK, after which the next screen must be VerifyEmailActivity, and the backend's
 * member profile is read to check the saved address. The order matters: the request intent taken
 * when the field is tapped is the one returnResult later gives to receiveResult.
 */
package com.dorredor.android.sydarex.presentation.startup

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.authentication.ContinueWithoutPhysicalCardActivity
import com.dorredor.android.sydarex.presentation.authentication.call
import com.dorredor.android.sydarex.presentation.custom.LoadingButton
import com.dorredor.android.sydarex.presentation.member.AddressSearchActivity
import com.dorredor.android.sydarex.presentation.member.EnterManualAddressActivity
import com.dorredor.android.sydarex.presentation.member.VerifyEmailActivity
import com.dorredor.android.sydarex.presentation.startup.bottom_sheet.SendCardConfirmationBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Registration as Welcome opens it after a join (RegistrationCompleteActivity.makeIntent): in the Stub
 * environment the access stand-in keeps no scenario, so Welcome itself routes a sign-in onwards instead.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationCompleteActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own driver and backend, and
     * stopBackend stops it.
     */
    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    /**
     * Opens registration with the same intent Welcome uses after a join.
     */
    private fun registration() = app.open(RegistrationCompleteActivity.makeIntent(RuntimeEnvironment.getApplication()))

    /**
     * The search runs inside the field found by id, so it returns that field's customEditText and
     * not another field's.
     */
    private fun field(screen: View, id: Int) = screen.findViewById<View>(id).findViewById<EditText>(R.id.customEditText)

    /**
     * The error text of a custom field, which validation fills when it refuses the field's value.
     */
    private fun error(screen: View, id: Int) = screen.findViewById<View>(id).findViewById<TextView>(R.id.errorTextView)

    /** The send-card button's own button (LoadingButton hands its listener to it). */
    private fun tapSendCard(screen: Activity) = screen.findViewById<ViewGroup>(R.id.sendCardButton).getChildAt(0).performClick()

    /** Hands the result the address screen finished with back to the screen that asked for it. */
    private fun returnResult(to: Activity, request: Intent, from: Activity) {
        // The source screen must have finished, or it has no result to hand back.
        assertTrue(from.isFinishing)
        // The finished screen's result is delivered to the screen that asked for it, against the
        // original request intent, so the shadow can match it to its request code for
        // onActivityResult.
        shadowOf(to).receiveResult(request, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    /** Searches "12 example" from the address field and picks the one result. */
    private fun pickSearchedAddress(screen: Activity) {
        // The address field does not take typing here; a click starts the search screen.
        field(screen.window.decorView, R.id.postalAddressField).performClick()
        // The started intent is kept as the request that returnResult needs.
        val request = app.nextStarted(screen)
        val search = app.open(request)
        field(search.window.decorView, R.id.addressField).setText("12 example")
        val results = search.findViewById<RecyclerView>(R.id.searchResultsRecycler)
        // Waits for the backend's results: one item in the adapter and one child laid out, so
        // getChildAt(0) exists.
        app.until("the search results") { results.adapter!!.itemCount == 1 && results.childCount == 1 }
        results.getChildAt(0).findViewById<View>(R.id.searchResultButton).performClick()
        returnResult(screen, request, search)
    }

    /**
     * Taps send, waits for the confirmation sheet, presses its OK and returns the intent started
     * next, which each caller checks is VerifyEmailActivity.
     */
    private fun sendCardThenConfirm(screen: RegistrationCompleteActivity): Intent {
        tapSendCard(screen)
        app.until("the send-card confirmation") {
            // The sheet is added through the fragment manager only after the tap's work runs,
            // hence the wait.
            screen.supportFragmentManager.fragments.any { it is SendCardConfirmationBottomSheetFragment }
        }
        val sheet = screen.supportFragmentManager.fragments.first { it is SendCardConfirmationBottomSheetFragment }
        // The OK button is in the sheet's own view, not in the activity's layout.
        sheet.requireView().findViewById<View>(R.id.okButton).performClick()
        return app.nextStarted(screen)
    }

    @Test
    fun aPostalAddressFoundBySearchIsSavedThenTheEmailIsVerified() {
        val screen = registration() as RegistrationCompleteActivity
        assertEquals(screen.getString(R.string.send_my_card), screen.findViewById<LoadingButton>(R.id.sendCardButton).text)
        // With no address yet, send is refused and the field shows the required-address error.
        tapSendCard(screen)
        assertEquals(screen.getString(R.string.error_postal_address_required), error(screen.window.decorView, R.id.postalAddressField).text)

        pickSearchedAddress(screen)
        // A searched address is shown as the backend formats it, without the commas that a typed
        // one gets.
        assertEquals("4/12 Example Street SYDNEY NSW 2000", field(screen.window.decorView, R.id.postalAddressField).text.toString())

        assertEquals(VerifyEmailActivity::class.java.name, sendCardThenConfirm(screen).component?.className)
        // substringAfter keeps the check on the postal address part of the saved profile, where
        // dpid_code marks the searched address.
        val postal = app.backend.call("GET", "/ms-member-profile/v1/members/me", null).substringAfter("\"postal_address\":")
        assertTrue(postal, postal.contains("\"dpid_code\":\"10000002\""))
    }

    @Test
    fun aPostalAddressTypedByHandIsCheckedThenSaved() {
        val screen = registration() as RegistrationCompleteActivity
        field(screen.window.decorView, R.id.postalAddressField).performClick()
        val request = app.nextStarted(screen)
        val search = app.open(request)
        search.findViewById<View>(R.id.addressFallbackButton).performClick()
        val manual = app.open(app.nextStarted(search))
        assertTrue(manual is EnterManualAddressActivity)
        val root = manual.window.decorView

        field(root, R.id.streetNumberField).setText("9")
        field(root, R.id.streetNameField).setText("Harbour St")
        // An empty suburb and the postcode 20O0, with a letter in place of a digit, raise two
        // field errors at once, and the screen stays open.
        field(root, R.id.suburbField).setText("")
        // The state field is a custom autocomplete; its inner text view takes the state directly.
        manual.findViewById<View>(R.id.stateField).findViewById<TextView>(R.id.autoCompleteTextView).text = "NSW"
        field(root, R.id.postcodeField).setText("20O0")
        manual.findViewById<View>(R.id.addAddressButton).performClick()
        assertEquals(manual.getString(R.string.error_all_mandatory_fields), error(root, R.id.suburbField).text)
        assertEquals(manual.getString(R.string.postcode_error), error(root, R.id.postcodeField).text)
        assertTrue(!manual.isFinishing)

        field(root, R.id.suburbField).setText("Sydney")
        field(root, R.id.postcodeField).setText("2000")
        manual.findViewById<View>(R.id.addAddressButton).performClick()
        // The manual screen's result is delivered against the search request, since registration
        // itself started only the search.
        returnResult(screen, request, manual)
        // Typed parts are joined as number and street, then suburb, state and postcode: 9 Harbour
        // St, Sydney NSW 2000.
        assertEquals("9 Harbour St, Sydney NSW 2000", field(screen.window.decorView, R.id.postalAddressField).text.toString())

        assertEquals(VerifyEmailActivity::class.java.name, sendCardThenConfirm(screen).component?.className)
        val postal = app.backend.call("GET", "/ms-member-profile/v1/members/me", null).substringAfter("\"postal_address\":")
        assertTrue(postal, postal.contains("Harbour St"))
    }

    @Test
    fun anAddressTypedByHandAfterASearchedOneIsTheOneSaved() {
        val screen = registration() as RegistrationCompleteActivity
        // A searched address fills the field first, so the typed one has to replace it.
        pickSearchedAddress(screen)

        // The member changes their mind and types the address by hand
        field(screen.window.decorView, R.id.postalAddressField).performClick()
        val request = app.nextStarted(screen)
        val again = app.open(request)
        again.findViewById<View>(R.id.addressFallbackButton).performClick()
        val manual = app.open(app.nextStarted(again))
        val root = manual.window.decorView
        field(root, R.id.streetNumberField).setText("9")
        field(root, R.id.streetNameField).setText("Harbour St")
        field(root, R.id.suburbField).setText("Sydney")
        manual.findViewById<View>(R.id.stateField).findViewById<TextView>(R.id.autoCompleteTextView).text = "NSW"
        field(root, R.id.postcodeField).setText("2000")
        manual.findViewById<View>(R.id.addAddressButton).performClick()
        returnResult(screen, request, manual)
        assertEquals("9 Harbour St, Sydney NSW 2000", field(screen.window.decorView, R.id.postalAddressField).text.toString())

        assertEquals(VerifyEmailActivity::class.java.name, sendCardThenConfirm(screen).component?.className)
        val postal = app.backend.call("GET", "/ms-member-profile/v1/members/me", null).substringAfter("\"postal_address\":")
        // The saved postal address carries the typed street, so the later choice is the one that
        // was sent.
        assertTrue(postal, postal.contains("Harbour St"))
    }

    @Test
    fun continuingWithoutACardGoesOnToVerifyTheEmail() {
        val screen = registration()
        // Skip opens the without-card screen, which has the same send button and the same
        // empty-address check.
        screen.findViewById<View>(R.id.skipMenuButton).performClick()
        val skip = app.follow(screen)
        assertTrue(skip is ContinueWithoutPhysicalCardActivity)
        assertEquals(skip.getString(R.string.send_my_card), skip.findViewById<LoadingButton>(R.id.sendCardButton).text)
        tapSendCard(skip)
        assertEquals(skip.getString(R.string.error_postal_address_required), error(skip.window.decorView, R.id.postalAddressField).text)

        // Skipping again goes straight on to e-mail verification without any postal address.
        skip.findViewById<View>(R.id.skipMenuButton).performClick()
        assertEquals(VerifyEmailActivity::class.java.name, app.nextStarted(skip).component?.className)
    }
}
