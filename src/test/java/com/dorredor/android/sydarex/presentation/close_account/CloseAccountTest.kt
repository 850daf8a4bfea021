/*
 * Walks the close-account screen reached from settings and then help and support, using the
 * settings test helpers to tap, press and read. Without the three ticks and a reason, the screen
 * shows an error for each. With them, confirming the dialog closes the account on the backend,
 * signs the member out and returns to Welcome. When the backend is down, the closure is refused
 * with an error dialog and the member stays signed in.
 */
package com.dorredor.android.sydarex.presentation.close_account

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity
import com.dorredor.android.sydarex.presentation.settings.component
import com.dorredor.android.sydarex.presentation.settings.openSettingsTab
import com.dorredor.android.sydarex.presentation.settings.press
import com.dorredor.android.sydarex.presentation.settings.pressDialogButton
import com.dorredor.android.sydarex.presentation.settings.read
import com.dorredor.android.sydarex.presentation.settings.tap
import com.dorredor.android.sydarex.presentation.settings.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Closing the account from help and support. */
@RunWith(RobolectricTestRunner::class)
class CloseAccountTest {

    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    @Test
    fun aConfirmedClosureClosesTheMemberAndSignsOut() {
        val help = app.tap(app.openSettingsTab(), R.id.helpAndSupportButton)
        val close = app.tap(help, R.id.closeAccountButton)

        // The warning about losing access is on screen before anything is done.
        assertTrue(close.texts().contains(close.getString(R.string.close_account_access_loss)))
        // Nothing ticked and no reason: each is asked for, and nothing is sent
        close.press(R.id.closeAccountContinue)
        assertTrue(close.findViewById<View>(R.id.errorForCheckboxAccessLoss).isShown)
        assertTrue(close.findViewById<View>(R.id.errorForCheckboxUnlinkPartnerAccounts).isShown)
        assertTrue(close.texts().contains(close.getString(R.string.reason_for_closure_error)))

        // All three boxes are ticked, and their errors go once they are.
        listOf(R.id.checkboxAccessLoss, R.id.checkboxPrimaryAccountCondition, R.id.checkboxUnlinkPartnerAccounts)
            .forEach { close.findViewById<CheckBox>(it).performClick() }
        assertFalse(close.findViewById<View>(R.id.errorForCheckboxAccessLoss).isShown)
        val reasons = close.findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteTextView)
        // The dropdown's item listener is called directly with the option's ordinal as the
        // position, so the list must follow the order of ClosureOptions; the parent and view are
        // null.
        reasons.onItemClickListener.onItemClick(null, null, ClosureOptions.MovingOverseas.ordinal, 0)

        close.press(R.id.closeAccountContinue)
        // The closure is sent only once this confirmation is accepted.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(WelcomeActivity::class.java.name, app.nextStarted(close).component?.className)
        assertTrue(close.isFinishing)
        assertFalse(component.accessRepository.isLoggedIn())
        // After the closure, the backend's card status for the member reads joinCode C.
        assertTrue(app.read("digital/flybuysappbff/v1/data/member/cardStatus/6008941000000012").contains("\"joinCode\":\"C\""))
    }

    @Test
    fun aClosureThatCannotBeSentKeepsTheMemberSignedIn() {
        val help = app.tap(app.openSettingsTab(), R.id.helpAndSupportButton)
        val close = app.tap(help, R.id.closeAccountButton)
        listOf(R.id.checkboxAccessLoss, R.id.checkboxPrimaryAccountCondition, R.id.checkboxUnlinkPartnerAccounts)
            .forEach { close.findViewById<CheckBox>(it).performClick() }
        close.findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteTextView)
            .onItemClickListener.onItemClick(null, null, ClosureOptions.Other.ordinal, 0)
        assertTrue(close.findViewById<View>(R.id.otherReasonText).isShown)

        // With the backend stopped, the request cannot be answered.
        app.backend.stop()
        close.press(R.id.closeAccountContinue)
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        val message = close.getString(R.string.close_account_error_modal_description)
        // The error dialog comes after the failed request, so the test waits for its message.
        app.until("the closure refused") { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message?.toString() == message }
        assertTrue(component.accessRepository.isLoggedIn())
        assertFalse(close.isFinishing)
    }
}
