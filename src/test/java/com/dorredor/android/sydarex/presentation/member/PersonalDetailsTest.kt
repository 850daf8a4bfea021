/*
 * Walks the member's personal details screen, opened from the settings tab, through four edits:
 * name and gender, e-mail, mobile number and residential address. Each edit screen is reached with
 * app.tap from the details screen. Invalid input is tried first and must show an error, then valid
 * input is saved. The profile the backend holds is read back as a JSON string with member() and
 * checked with substring matches. Waits surround every step that goes through the backend.
 */
package com.dorredor.android.sydarex.presentation.member

import android.app.Activity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.member.model.Gender
import com.dorredor.android.sydarex.utils.SydarexCustomField
import com.dorredor.android.sydarex.presentation.settings.VerifyMobileNumberActivity
import com.dorredor.android.sydarex.presentation.settings.openSettingsTab
import com.dorredor.android.sydarex.presentation.settings.press
import com.dorredor.android.sydarex.presentation.settings.read
import com.dorredor.android.sydarex.presentation.settings.shows
import com.dorredor.android.sydarex.presentation.settings.tap
import com.dorredor.android.sydarex.presentation.settings.texts
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The member's personal details, from the settings tab. */
@RunWith(RobolectricTestRunner::class)
class PersonalDetailsTest {

    /**
     * A fresh driver for each test method, stopped after each test.
     */
    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    /**
     * Returns the backend's profile for ms-member-profile/v1/members/me as a string. Assertions
     * pass it as the failure message and search it for exact JSON fragments.
     */
    private fun member() = app.read("ms-member-profile/v1/members/me")

    private fun openPersonalDetails(): Activity {
        val details = app.tap(app.openSettingsTab(), R.id.personalDetailsButton)
        // The surname text stays empty until the profile has loaded, so waiting for it means the
        // details are filled in.
        app.until("the member's details") { details.findViewById<TextView>(R.id.surnameText).text.isNotEmpty() }
        return details
    }

    /**
     * Sets the text directly. Any text watcher on the field still runs, which the mobile-number
     * formatting below relies on.
     */
    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /**
     * A SydarexCustomField wraps an EditText with id customEditText, and this returns that inner
     * field.
     */
    private fun field(activity: Activity, id: Int) = activity.findViewById<SydarexCustomField>(id).findViewById<EditText>(R.id.customEditText)

    @Test
    fun theNameAndGenderAreSavedToTheProfile() {
        val details = openPersonalDetails()
        assertEquals("Alex", details.findViewById<TextView>(R.id.firstNameText).text.toString())
        assertEquals("Citizen", details.findViewById<TextView>(R.id.surnameText).text.toString())
        // The e-mail starts out verified, so the verified label appears among the screen's texts.
        assertTrue(details.texts().contains(details.getString(R.string.email_verified)))

        val name = app.tap(details, R.id.editNameButton)
        name.shows(R.string.your_name, R.string.update)
        // The name edit screen offers no secondary button.
        assertFalse(name.findViewById<View>(R.id.modalSecondaryButton).isShown)
        type(name, R.id.surnameEditText, "")
        name.press(R.id.modalPrimaryButton)
        // An empty surname is refused on the screen with the mandatory-fields error on
        // surnameLayout, before anything is saved.
        assertEquals(name.getString(R.string.error_all_mandatory_fields), name.findViewById<TextInputLayout>(R.id.surnameLayout).error.toString())
        type(name, R.id.surnameEditText, "Example")
        name.press(R.id.modalPrimaryButton)
        app.until("the name saved") { name.isFinishing }
        // The saved surname appears in the profile as "family_name":"Example".
        assertTrue(member(), member().contains("\"family_name\":\"Example\""))
        details.findViewById<View>(R.id.surnameText).let { app.until("the new surname shown") { (it as TextView).text.toString() == "Example" } }

        val gender = app.tap(details, R.id.genderButton)
        gender.shows(R.string.select_gender, R.string.add)
        // The button section's top must sit at or below the close button's bottom (its y plus its
        // height), so the two do not overlap.
        assertTrue(gender.findViewById<View>(R.id.buttonSection).y >= gender.findViewById<View>(R.id.closeButton).run { y + height })
        gender.press(R.id.modalPrimaryButton)
        assertEquals(gender.getString(R.string.error_all_mandatory_fields), gender.findViewById<TextInputLayout>(R.id.genderInputLayout).error.toString())
        // Passing false to setText stops the AutoCompleteTextView from filtering and opening its
        // dropdown.
        gender.findViewById<AutoCompleteTextView>(R.id.genderEditText).setText(Gender.FEMALE.value, false)
        gender.press(R.id.modalPrimaryButton)
        app.until("the gender saved") { gender.isFinishing }
        // The chosen gender is stored in the profile as "F", and the details screen then shows the
        // female label.
        assertTrue(member(), member().contains("\"gender\":\"F\""))
        app.until("the gender shown") { details.findViewById<TextView>(R.id.genderText).text.toString() == details.getString(R.string.female) }
    }

    @Test
    fun aNewEmailIsSavedUnverifiedAndLeadsToItsVerification() {
        val details = openPersonalDetails()
        val email = app.tap(details, R.id.editEmailButton)
        assertEquals(email.getString(R.string.enter_new_email), email.findViewById<TextView>(R.id.enterEmailLabel).text.toString())
        type(email, R.id.enterNewEmailEditText, "alex.example.com")
        email.press(R.id.updateButton)
        // "alex.example.com" has no "@" and is refused at once with the format error. No wait is
        // needed, so this check happens on the screen itself.
        assertEquals(email.getString(R.string.email_format_error), email.findViewById<TextView>(R.id.enterNewEmailError).text.toString())

        // An address another member uses is refused by the profile service
        type(email, R.id.enterNewEmailEditText, "taken@example.com")
        email.press(R.id.updateButton)
        // The in-use refusal comes back from the backend, so the test waits for the error text to
        // change.
        app.until("the refusal") { email.findViewById<TextView>(R.id.enterNewEmailError).text.toString() == email.getString(R.string.email_in_use_error) }

        type(email, R.id.enterNewEmailEditText, "alex.new@example.com")
        email.press(R.id.updateButton)
        // app.follow opens the screen started by the accepted update, which must be the e-mail
        // verification screen.
        val verify = app.follow(email)
        assertEquals(VerifyEmailActivity::class.java, verify.javaClass)
        // The new address is stored with "verified":false right after it, in that field order.
        assertTrue(member(), member().contains("\"address\":\"alex.new@example.com\",\"verified\":false"))
        assertTrue(verify.texts().joinToString(), verify.texts().any { it.contains("alex.new@example.com") })
    }

    @Test
    fun theMobileIsChangedOnlyWithTheRightCode() {
        val details = openPersonalDetails()
        val edit = app.tap(details, R.id.editMobileNumberButton)
        edit.shows(R.string.mobile_number, R.string.send_code)
        assertTrue(edit.findViewById<View>(R.id.buttonSection).y >= edit.findViewById<View>(R.id.closeButton).run { y + height })
        // "0412" is too short. The error appears and no activity is started, so no code is sent.
        type(edit, R.id.mobileNumberEditText, "0412")
        edit.press(R.id.modalPrimaryButton)
        app.until("the number refused") { edit.texts().contains(edit.getString(R.string.mobile_number_error)) }
        assertNull(shadowOf(edit).peekNextStartedActivity())

        type(edit, R.id.mobileNumberEditText, "0400111222")
        // The field groups the ten digits as "0400 111 222" while they are typed.
        assertEquals("0400 111 222", edit.findViewById<EditText>(R.id.mobileNumberEditText).text.toString())
        edit.press(R.id.modalPrimaryButton)
        val verify = app.follow(edit)
        assertEquals(VerifyMobileNumberActivity::class.java, verify.javaClass)
        verify.shows(R.string.confirm)
        // The code the backend last generated. It is read again after the resend.
        val firstCode = app.backend.lastOtp()

        // Picks whichever of two fixed codes differs from the real one, so the code entered is
        // wrong whatever the real one is.
        val wrong = if (firstCode == "111111") "222222" else "111111"
        type(verify, R.id.verificationCodeEditText, wrong)
        verify.press(R.id.modalPrimaryButton)
        app.until("the refusal") { verify.texts().contains(verify.getString(R.string.generic_error)) }
        // After the wrong code the profile still holds the old number, +61412345678.
        assertTrue(member(), member().contains("+61412345678"))

        verify.press(R.id.resendVerificationCodeButton)
        // The resend is confirmed only by a toast, so the wait compares the latest toast text.
        app.until("the new code sent") { ShadowToast.getTextOfLatestToast() == verify.getString(R.string.resend_success_message) }
        assertFalse(app.backend.lastOtp() == firstCode && firstCode == wrong)

        type(verify, R.id.verificationCodeEditText, app.backend.lastOtp())
        verify.press(R.id.modalPrimaryButton)
        // The correct code returns to PersonalDetailsActivity.
        assertEquals(PersonalDetailsActivity::class.java.name, app.nextStarted(verify).component?.className)
        // The local 0400111222 is stored in international form: the leading 0 is dropped and +61
        // is added, giving +61400111222.
        assertTrue(member(), member().contains("+61400111222"))
    }

    @Test
    fun theResidentialAddressIsFoundBySearch() {
        val details = openPersonalDetails()
        val update = app.tap(details, R.id.editAddressButton)
        update.shows(R.string.update)
        update.press(R.id.updateAddressButton)
        // Pressing update with no address shows the mandatory-fields error.
        assertTrue(update.texts().contains(update.getString(R.string.error_all_mandatory_fields)))

        field(update, R.id.residentialAddressField).performClick()
        // Keeps the search intent, so the search result can be delivered back against it further
        // down.
        val searchIntent = app.nextStarted(update)
        val search = app.open(searchIntent)
        // Two letters search nothing yet
        field(search, R.id.addressField).setText("Sa")
        val results = search.findViewById<RecyclerView>(R.id.searchResultsRecycler)
        // Two letters do not start a search, so the results adapter stays empty and can be checked
        // straight away.
        assertEquals(0, results.adapter!!.itemCount)
        field(search, R.id.addressField).setText("Sample")
        // The wait also needs the first row's view holder to be bound, so the click below finds
        // its button.
        app.until("the search results") { results.adapter!!.itemCount == 1 && results.findViewHolderForAdapterPosition(0) != null }
        results.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.searchResultButton).performClick()
        // Choosing a result finishes the search screen right away.
        assertTrue(search.isFinishing)
        // receiveResult gives the update screen the search screen's result code and intent, as if
        // the search had returned to it.
        shadowOf(update).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        // The chosen result fills the residential field as "1 Sample Road MELBOURNE VIC 3000".
        assertEquals("1 Sample Road MELBOURNE VIC 3000", field(update, R.id.residentialAddressField).text.toString())

        update.press(R.id.updateAddressButton)
        app.until("the address saved") { update.isFinishing }
        // The saved address carries "suburb":"MELBOURNE" in the profile.
        assertTrue(member(), member().contains("\"suburb\":\"MELBOURNE\""))
    }
}
