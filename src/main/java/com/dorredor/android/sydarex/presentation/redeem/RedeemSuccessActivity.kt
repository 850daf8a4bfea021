/*
 * Shows the dollar amount from a completed points redemption and returns to the home screen when
 * Done is tapped. makeIntent stores the amount as a Long extra; onCreate reads it back and hands
 * it to the presenter, which tracks the redemption and calls showRedeemedDollarAmount. The
 * activity is both Display and Router for its presenter, so presenter.inject must run before the
 * intent is handled.
 */
package com.dorredor.android.sydarex.presentation.redeem

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.ui.home.MainActivity

import javax.inject.Inject

class RedeemSuccessActivity : BaseActivity(),
    RedeemSuccessPresenter.Display,
    RedeemSuccessPresenter.Router {

    @Inject
    override lateinit var presenter: RedeemSuccessPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem_success)

        activityComponent.inject(this)
        // Must come before onIntentReceived below, which calls straight back into the display.
        presenter.inject(this, this)

        findViewById<Button>(R.id.doneButton).setOnClickListener {
            presenter.onCloseClicked()
        }

        // A missing extra yields INTENT_DEFAULT, so the screen then shows and tracks a zero
        // amount.
        intent?.let {
            val dollars = it.getLongExtra(EXTRA_DOLLAR_AMOUNT, INTENT_DEFAULT)
            presenter.onIntentReceived(dollars)
        }
    }

    override fun showRedeemedDollarAmount(dollars: Long) {
        // The amount is the format argument of the string resource, inserted as a whole number.
        findViewById<TextView>(R.id.dollarAmount).text = getString(R.string.sydarex_dollars_loaded_on_card_message, dollars)
    }

    override fun navigateBackToHome(showReview: Boolean) {
        startActivity(MainActivity.makeIntent(this, showRate = showReview))
        // Enter animation 0 means none for the home screen; this activity leaves by sliding down.
        overridePendingTransition(0, R.anim.exit_slide_down)
    }

    companion object {
        private const val EXTRA_DOLLAR_AMOUNT = "EXTRA_DOLLAR_AMOUNT"
        private const val INTENT_DEFAULT: Long = 0L

        fun makeIntent(dollarAmount: Long, context: Context): Intent {
            return Intent(context, RedeemSuccessActivity::class.java).putExtra(EXTRA_DOLLAR_AMOUNT, dollarAmount)
        }
    }
}
