/*
 * Checks the passcode presenters directly, with displays and routers that only append what they
 * are told to the list seen. Setting up ignores entries of two and five digits, asks to confirm
 * the first four-digit entry, and on a mismatch starts again with an error. Verifying counts
 * four-digit mistakes only and routes the fifth one to the one-time password screen.
 */
package com.dorredor.android.sydarex.presentation.authentication

import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.settings.SetupPasscodePresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the passcode screens rest on: what counts as an entry, a match and a failed attempt. */
@RunWith(RobolectricTestRunner::class)
class PasscodeRulesTest {

    private val component get() = SydarexApp.getInstance()!!.component
    /**
     * A new list per test, as JUnit builds a new instance for each; the assertions compare the
     * whole order of calls.
     */
    private val seen = mutableListOf<String>()

    @Test
    fun settingUpNeedsTwoEqualFourDigitEntriesAndAMismatchStartsAgain() {
        val presenter = SetupPasscodePresenter(component.accessRepository)
        presenter.inject(object : SetupPasscodePresenter.Display {
            override fun showPasscodeSetupComplete() { seen += "complete" }
            override fun showEnterNewPasscodePrompt() { seen += "enter" }
            override fun showConfirmPasscodePrompt() { seen += "confirm" }
            override fun hidePasscodeNoMatchError() {}
            override fun showPasscodeNoMatchError() { seen += "error" }
            override fun clearPasscode() {}
        }, object : SetupPasscodePresenter.Router { override fun navigateBack() {} })

        // 12 and 12345 are not four digits and add nothing to seen.
        listOf("12", "12345", "1111", "2222", "3333", "1111", "3333").forEach(presenter::onPasscodeChanged)
        // "1111" then "2222" is a mismatch; "3333" begins again, "1111" does not match it, and the
        // last "3333" is a new first entry.
        assertEquals(listOf("confirm", "enter", "error", "confirm", "enter", "error", "confirm"), seen)
        assertNull(component.accessRepository.getAppPasscode())
        // A second 3333 matches the first entry and is stored.
        presenter.onPasscodeChanged("3333")
        assertEquals("complete", seen.last())
        assertEquals("3333", component.accessRepository.getAppPasscode())
    }

    @Test
    fun verifyingCountsOnlyFourDigitMistakesAndTheFifthFallsBackToTheOneTimePassword() {
        component.accessRepository.enablePasscode("1234")
        val presenter = PasscodeVerifyPresenter(component.accessRepository, component.analyticsRepository)
        presenter.inject(object : PasscodeVerifyPresenter.Display {
            override fun hideKeyboard() {}
            override fun showError() { seen += "error" }
            override fun clearPasscodeField() {}
        }, object : PasscodeVerifyPresenter.Router {
            override fun navigateToDestination(destination: SecureScreen) { seen += "open $destination" }
            override fun navigateToOneTimePasswordScreen(destination: SecureScreen) { seen += "otp $destination" }
            override fun navigateBack() {}
        })
        presenter.onIntentReceived(SecureScreen.REDEEM_DOLLARS)

        // 12 and 123 add no error; the four 0000 entries add four errors but no route yet.
        listOf("12", "0000", "0000", "0000", "0000", "123").forEach(presenter::onPasscodeEntered)
        assertEquals(List(4) { "error" }, seen)
        presenter.onPasscodeEntered("1234")
        assertEquals("open REDEEM_DOLLARS", seen.last())
        // The correct 1234 does not reset the count: 9999 is the fifth four-digit mistake, so it
        // shows the error and then routes to the one-time password screen for the same
        // destination.
        presenter.onPasscodeEntered("9999")
        assertEquals(listOf("error", "otp REDEEM_DOLLARS"), seen.takeLast(2))
    }
}
