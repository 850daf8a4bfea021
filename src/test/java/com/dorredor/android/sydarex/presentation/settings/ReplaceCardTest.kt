/*
 * Requests a replacement card from the settings tab. The replace screen fills in the member's
 * postal address, a tap on that field starts the address search, and an address picked there or
 * typed on the manual screen comes back through receiveResult before the request is sent. The
 * search intent is kept from the tap, because the result has to be delivered against it. After the
 * request, read fetches the backend's member profile and replacement status over HTTP, to check
 * the saved address and that replacement is no longer offered.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.member.EnterManualAddressActivity
import com.dorredor.android.sydarex.utils.SydarexAutoCompleteTextView
import com.dorredor.android.sydarex.utils.SydarexCustomField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A replacement card sent to a postal address typed by hand. */
@RunWith(RobolectricTestRunner::class)
class ReplaceCardTest {

    /**
     * JUnit builds a new instance for each test, so each test has its own driver and backend,
     * which stopBackend stops.
     */
    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    /**
     * Each SydarexCustomField wraps an EditText with the id customEditText; searching inside the
     * given field finds that field's own input and not another field's.
     */
    private fun field(activity: Activity, id: Int): EditText =
        activity.findViewById<SydarexCustomField>(id).findViewById(R.id.customEditText)

    @Test
    fun aCardIsRequestedToANewPostalAddressAndIsThenNoLongerOffered() {
        val main = app.openSettingsTab()
        val replace = app.tap(main, R.id.replaceCardButton)
        // The prefilled address arrives only after the member profile loads, so the test waits for
        // the stored address as the screen formats it.
        app.until("the member's postal address") { field(replace, R.id.addressField).text.toString() == "10 Example Street, SYDNEY NSW 2000" }

        field(replace, R.id.addressField).performClick()
        // The started intent is kept because receiveResult needs the request that the replace
        // screen made.
        val searchIntent = app.nextStarted(replace)
        val search = app.open(searchIntent)
        search.press(R.id.addressFallbackButton)
        val manual = app.follow(search)
        assertEquals(EnterManualAddressActivity::class.java, manual.javaClass)
        field(manual, R.id.streetNumberField).setText("5")
        field(manual, R.id.streetNameField).setText("Manual Lane")
        field(manual, R.id.suburbField).setText("Carlton")
        manual.findViewById<SydarexAutoCompleteTextView>(R.id.stateField)
            .findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteTextView).setText("VIC", false)
        // A postcode of three digits is refused
        field(manual, R.id.postcodeField).setText("305")
        // With the postcode 305 the screen stays open and shows the postcode error; 3053 then lets
        // it finish.
        manual.press(R.id.addAddressButton)
        assertFalse(manual.isFinishing)
        assertTrue(manual.texts().contains(manual.getString(R.string.postcode_error)))
        field(manual, R.id.postcodeField).setText("3053")
        manual.press(R.id.addAddressButton)
        assertTrue(manual.isFinishing)
        // The search screen handed its result on to the manual entry, as FLAG_ACTIVITY_FORWARD_RESULT does
        shadowOf(replace).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(manual).resultIntent)
        // The typed parts are joined as number and street, then suburb, state and postcode: 5
        // Manual Lane, Carlton VIC 3053.
        assertEquals("5 Manual Lane, Carlton VIC 3053", field(replace, R.id.addressField).text.toString())

        replace.shows(R.string.replace_card)
        replace.press(R.id.requestCardButton)
        // isShown is true only when the view and all its ancestors are visible, so this waits
        // until the success layout appears after the request completes.
        app.until("the request confirmed") { replace.findViewById<View>(R.id.replaceCardSuccessLayout).isShown }
        val member = app.read("ms-member-profile/v1/members/me")
        // The profile JSON is passed as the failure message, so a failed check shows what was
        // saved.
        assertTrue(member, member.contains("\"suburb\":\"Carlton\""))
        assertEquals("{\"cardReplaceable\":false}", app.read("digital/flybuysappbff/v1/members/me/card/replacement/status"))

        replace.press(R.id.doneButton)
        assertTrue(replace.isFinishing)
        // Waits until the settings tab no longer shows the replace button once the replace screen
        // has finished.
        app.until("the replacement no longer offered") { !main.findViewById<View>(R.id.replaceCardButton).isShown }
    }

    @Test
    fun aMemberWhoseStoredPostalAddressIsIncompleteRequestsACardToASearchedAddress() {
        // Dropping exploded_street_address from the backend's stored member before the app opens
        // leaves the stored postal address without its parts, so this test does not wait for a
        // prefilled field.
        app.backend.state().getAsJsonObject("member").getAsJsonObject("postal_address").remove("exploded_street_address")
        val main = app.openSettingsTab()
        val replace = app.tap(main, R.id.replaceCardButton)

        field(replace, R.id.addressField).performClick()
        val searchIntent = app.nextStarted(replace)
        val search = app.open(searchIntent)
        field(search, R.id.addressField).setText("12 example")
        val results = search.findViewById<RecyclerView>(R.id.searchResultsRecycler)
        // The adapter must hold one item and one child must be laid out before getChildAt(0) can
        // be tapped.
        app.until("the search results") { results.adapter!!.itemCount == 1 && results.childCount == 1 }
        results.getChildAt(0).findViewById<View>(R.id.searchResultButton).performClick()
        assertTrue(search.isFinishing)
        // Here the search screen itself finishes with the result, so its own result code and
        // intent are passed on.
        shadowOf(replace).receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertEquals("4/12 Example Street SYDNEY NSW 2000", field(replace, R.id.addressField).text.toString())

        replace.press(R.id.requestCardButton)
        app.until("the request confirmed") { replace.findViewById<View>(R.id.replaceCardSuccessLayout).isShown }
        val postal = app.read("ms-member-profile/v1/members/me").substringAfter("\"postal_address\":")
        // substringAfter limits the check to the text from postal_address onward; a searched
        // address is saved with its dpid_code.
        assertTrue(postal, postal.contains("\"dpid_code\":\"10000002\""))
        assertEquals("{\"cardReplaceable\":false}", app.read("digital/flybuysappbff/v1/members/me/card/replacement/status"))
    }
}
