/*
 * Drives the Sydarex Dollars redemption through AppDriver, from the home tile to
 * RedeemTransactionActivity, then SetEftposPinActivity, a success screen and back to MainActivity,
 * where the balance and the history are read. Backend work finishes while the looper turns, so
 * each step waits with app.until before it reads the screen. Alerts are read and answered with
 * answerAlert before the next tap. The second test opens the PIN screen directly and checks that a
 * rejected PIN leaves the card's points where they were.
 */
package com.dorredor.android.sydarex.presentation.redeem

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.memberHome
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.tapTile
import com.dorredor.android.sydarex.texts
import com.dorredor.android.sydarex.ui.home.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class RedeemPointsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own driver and backend, and
     * stopBackend stops it afterwards.
     */
    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    /** The alert now showing: its message, then it is answered with [button]. */
    private fun answerAlert(button: Int = DialogInterface.BUTTON_POSITIVE): String {
        // The alert shows only after the work behind the tap finishes, so the test waits for it;
        // getLatestAlertDialog is null until a dialog has been shown, hence the safe call.
        app.until("an alert") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        // The message is read through the shadow before the click, because pressing the button
        // dismisses the alert.
        val message = shadowOf(alert).message.toString()
        alert.getButton(button).performClick()
        return message
    }

    @Test
    fun redeemsPointsAsDollarsWithTheEftposPin() {
        val home = app.memberHome()
        app.tapTile(home.findViewById(R.id.redeemPointsRecycler), "Sydarex Dollars")
        // The tap may start more than one activity; the sequence takes started intents in order
        // until one is null, keeps the first aimed at RedeemTransactionActivity, and throws
        // NoSuchElementException if there is none.
        val redeem = app.open(generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == RedeemTransactionActivity::class.java.name })
        val amount = redeem.findViewById<TextView>(R.id.dollarAmount)
        val used = redeem.findViewById<TextView>(R.id.pointsUsedTotal)
        // The amount reads 10 only once the member's points have loaded; the remaining 10,450 pts
        // is 12,450 less the 2,000 points that $10 costs.
        app.until("the points") { amount.text.toString() == "10" }
        assertEquals("10,450 pts", redeem.findViewById<TextView>(R.id.pointsRemainingAmount).text.toString())

        // Below the minimum: $0 is refused
        redeem.findViewById<View>(R.id.decreaseButton).performClick()
        // One decrease from 10 leaves $0, so confirm raises the minimum-points alert instead of
        // moving on.
        redeem.findViewById<View>(R.id.confirmButton).performClick()
        assertEquals("You need at least 2,000 points to redeem.", answerAlert())

        // The maximum is the last whole $10 step the points buy; a step beyond it is refused
        redeem.findViewById<View>(R.id.selectMaximumButton).performClick()
        redeem.findViewById<View>(R.id.increaseButton).performClick()
        // With 12,450 points, the last whole $10 step is $60, at 2,000 points per $10 (12,000
        // points); the extra increase leaves both figures as they were.
        assertEquals("60" to "12,000 pts", amount.text.toString() to used.text.toString())
        // - and + carry their signs; no theme tint paints over the step's grey (disabled) or blue background
        val steps = listOf(R.id.decreaseButton, R.id.increaseButton).map { redeem.findViewById<Button>(it) }
        // A null background tint list means that nothing overrides the backgrounds the screen sets
        // for enabled and disabled steps.
        assertEquals(listOf("-" to null, "+" to null), steps.map { it.text.toString() to ViewCompat.getBackgroundTintList(it) })
        // Four decreases from 60 land on 20, which costs 4,000 points.
        repeat(4) { redeem.findViewById<View>(R.id.decreaseButton).performClick() }
        assertEquals("20" to "4,000 pts", amount.text.toString() to used.text.toString())
        redeem.findViewById<View>(R.id.confirmButton).performClick()
        // follow opens the screen that the confirm started, here the PIN entry.
        val pin = app.follow(redeem)

        // A 3-digit PIN is refused, the fourth digit lets it through
        val digits = listOf(R.id.pinEntry1, R.id.pinEntry2, R.id.pinEntry3, R.id.pinEntry4).map { pin.findViewById<EditText>(it) }
        "123".forEachIndexed { i, digit -> digits[i].setText(digit.toString()) }
        // Only three of the four boxes are filled, so confirm is refused with the PIN alert.
        pin.findViewById<View>(R.id.confirmButton).performClick()
        assertEquals("Please enter your 4-digit PIN.", answerAlert())
        digits[3].setText("4")
        pin.findViewById<View>(R.id.confirmButton).performClick()
        // The four-digit confirm raises a further alert; it is answered with the positive button
        // and its text is not checked.
        answerAlert()
        val success = app.follow(pin)
        assertEquals("$20 has been loaded onto your card", success.findViewById<TextView>(R.id.dollarAmount).text.toString())

        success.findViewById<View>(R.id.doneButton).performClick()
        val back = app.follow(success) as MainActivity
        // The balance appears only after MainActivity reloads, so every text in the window is
        // searched until $40.00 shows once the $20 has been loaded.
        app.until("the new dollar balance") { texts(back.window.decorView).any { it.contains("$40.00 on your card") } }
        back.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.home_menu_transaction_history
        // Selecting the history tab loads the transactions asynchronously, hence the wait; the
        // 8,450 points checked next is 12,450 less the 4,000 redeemed.
        app.until("the redemption in the history") { "Redeemed as \$20" in texts(back.window.decorView) }
        assertTrue("8,450 points" in texts(back.window.decorView))
    }

    @Test
    fun aPinThatIsNotTheCardsIsRefusedAndNothingIsRedeemed() {
        // Opens the PIN screen directly with 10 and 2000, the same figures as the first test's $10
        // step, without going through the stepper.
        val pin = app.open(SetEftposPinActivity.makeIntent(10, 2000, RuntimeEnvironment.getApplication()))
        // The PIN 0000 is not the card's PIN as the backend holds it, so the redemption fails.
        listOf(R.id.pinEntry1, R.id.pinEntry2, R.id.pinEntry3, R.id.pinEntry4).forEach { pin.findViewById<EditText>(it).setText("0") }
        pin.findViewById<View>(R.id.confirmButton).performClick()
        // The first alert is answered without being read; the second carries the failure.
        answerAlert()
        assertEquals("Something went wrong. Please try again later.", answerAlert())
        // The screen stays open and starts nothing, so the member can try again.
        assertFalse(pin.isFinishing)
        assertNull(shadowOf(pin).nextStartedActivity)

        // test() subscribes to the card refresh with an RxJava TestObserver; waiting for it to
        // terminate lets the looper run the request.
        val card = (RuntimeEnvironment.getApplication() as SydarexApp).component.cardRepository.refreshCardDetails().test()
        app.until("the card") { card.isTerminated }
        // 12,450 is the starting balance, so no points were taken.
        assertEquals(12450L, card.values().single().points)
    }
}
