/*
 * Drives a points-to-dollars redemption screen as a passive view: clicks and edits of the dollar
 * field go to the presenter, which answers through the Display methods here to redraw amounts and
 * buttons, and through the Router methods to leave or move on. onCreate must inflate the layout,
 * then inject the presenter, then hand this activity to it, and only then attach listeners. The
 * screen has two modes: one shows an eligibility tooltip and hides the amount controls, the other
 * hides the tooltip and shows them. The increase and decrease controls are then toggled separately
 * as limits are reached.
 */
package com.dorredor.android.sydarex.presentation.redeem

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.common.SimpleTextWatcher
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.extensions.startModalActivity
import com.dorredor.android.sydarex.presentation.extensions.startSlideInActivity

import javax.inject.Inject

/**
 * Implementing both presenter interfaces lets a single presenter reference update the views and
 * trigger navigation.
 */
class RedeemTransactionActivity : BaseActivity(), RedeemTransactionPresenter.Display, RedeemTransactionPresenter.Router {

    companion object {
        fun makeIntent(context: Context) = Intent(context, RedeemTransactionActivity::class.java)
    }

    /**
     * Assigned by activityComponent.inject in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var presenter: RedeemTransactionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem_transaction)

        // Must come after setContentView and before presenter.inject, since the presenter property
        // is unset until this call.
        activityComponent.inject(this)
        presenter.inject(display = this, router = this)

        findViewById<Button>(R.id.cancelButton).setOnClickListener {
            presenter.onCancelClicked()
        }

        findViewById<ImageButton>(R.id.infoIcon).setOnClickListener {
            presenter.onInformationClicked()
        }

        findViewById<Button>(R.id.increaseButton).setOnClickListener {
            presenter.onIncreaseDollarsClicked()
        }

        findViewById<Button>(R.id.decreaseButton).setOnClickListener {
            presenter.onDecreaseDollarsClicked()
        }

        findViewById<Button>(R.id.selectMaximumButton).setOnClickListener {
            presenter.onSelectMaximumDollarsClicked()
        }

        findViewById<Button>(R.id.confirmButton).setOnClickListener {
            presenter.onConfirmClicked()
        }

        // Any later setText on dollarAmount, including those in showUnableToRedeem,
        // showRedeemSection and updateDollarsPoints, also fires this watcher, so the presenter
        // receives its own formatted values back.
        findViewById<TextView>(R.id.dollarAmount).addTextChangedListener(

                object: SimpleTextWatcher {
                    override fun onTextChanged(updatedText: CharSequence, updateStartIndex: Int, previousTextLength: Int,
                                               numberOfCharactersChanged: Int) {
                        presenter.onDollarAmountChanged(updatedText.toString())
                    }
                }
        )
    }

    override fun showPoints(points: String) {
        findViewById<TextView>(R.id.pointsRemainingAmount).text = getString(R.string.number_pts, points)
    }

    /**
     * Hides all three amount controls, but the confirm button label and content description are
     * left as they were.
     */
    override fun showUnableToRedeem(dollars: String, points: String, pointsUntilEligible: String) {
        findViewById<CardView>(R.id.tooltipContainer).visibility = View.VISIBLE
        findViewById<Button>(R.id.decreaseButton).visibility = View.GONE
        findViewById<Button>(R.id.increaseButton).visibility = View.GONE
        findViewById<Button>(R.id.selectMaximumButton).visibility = View.GONE
        findViewById<TextView>(R.id.dollarAmount).text = dollars
        findViewById<TextView>(R.id.pointsUsedTotal).text = getString(R.string.number_pts, points)
        // The tooltip is formatted with pointsUntilEligible, and that same substring is then made
        // bold inside it.
        val tooltipText = getString(R.string.tooltip_text, pointsUntilEligible)
        findViewById<TextView>(R.id.tooltip).text = getBoldSpannableStringBuilder(tooltipText, pointsUntilEligible)
    }

    /**
     * Undoes the visibility changes of showUnableToRedeem and sets the confirm button's label and
     * content description to the same string.
     */
    override fun showRedeemSection(dollars: String, points: String, pointsRemaining: String) {
        findViewById<CardView>(R.id.tooltipContainer).visibility = View.GONE
        findViewById<Button>(R.id.decreaseButton).visibility = View.VISIBLE
        findViewById<Button>(R.id.increaseButton).visibility = View.VISIBLE
        findViewById<Button>(R.id.selectMaximumButton).visibility = View.VISIBLE
        findViewById<Button>(R.id.confirmButton).setText(R.string.next)
        findViewById<Button>(R.id.confirmButton).contentDescription = getString(R.string.next)
        findViewById<TextView>(R.id.dollarAmount).text = dollars
        findViewById<TextView>(R.id.pointsUsedTotal).text = getString(R.string.number_pts, points)
        findViewById<TextView>(R.id.pointsRemainingAmount).text = getString(R.string.number_pts, pointsRemaining)
    }

    /**
     * announceForAccessibility lets screen readers speak the new amount, since a programmatic text
     * change alone may go unannounced.
     */
    override fun updateDollarsPoints(selectedDollars: String, selectedPoints: String, pointsRemaining: String) {
        findViewById<TextView>(R.id.dollarAmount).text = selectedDollars
        findViewById<TextView>(R.id.dollarAmount).announceForAccessibility(selectedDollars)
        findViewById<TextView>(R.id.pointsUsedTotal).text = getString(R.string.number_pts, selectedPoints)
        findViewById<TextView>(R.id.pointsRemainingAmount).text = getString(R.string.number_pts, pointsRemaining)
    }

    /**
     * Paired with disableDollarIncrease: the maximum button and the tick icon swap visibility, and
     * the drawable changes together with clickability.
     */
    override fun enableDollarIncrease() {
        findViewById<Button>(R.id.selectMaximumButton).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.tickIcon).visibility = View.GONE
        findViewById<Button>(R.id.increaseButton).background = resources.getDrawable(R.drawable.ic_add_enabled, null)
        findViewById<Button>(R.id.increaseButton).isClickable = true
    }

    /**
     * Shows the tick in place of the maximum button, turning the increase control into a passive
     * indicator.
     */
    override fun disableDollarIncrease() {
        findViewById<ImageView>(R.id.tickIcon).visibility = View.VISIBLE
        findViewById<Button>(R.id.selectMaximumButton).visibility = View.GONE
        findViewById<Button>(R.id.increaseButton).background = resources.getDrawable(R.drawable.ic_add_disabled, null)
        findViewById<Button>(R.id.increaseButton).isClickable = false
    }

    override fun enableDollarDecrease() {
        findViewById<Button>(R.id.decreaseButton).background = resources.getDrawable(R.drawable.ic_minus_enabled, null)
        findViewById<Button>(R.id.decreaseButton).isClickable = true
    }

    override fun disableDollarDecrease() {
        findViewById<Button>(R.id.decreaseButton).background = resources.getDrawable(R.drawable.ic_minus_disabled, null)
        findViewById<Button>(R.id.decreaseButton).isClickable = false
    }

    /**
     * message is a string resource id, resolved here before it is shown in the alert.
     */
    override fun showBelowMinimumError(message: Int) {
        showAlert(message = getString(message))
    }

    override fun navigateBack() {
        closeModalActivity()
    }

    override fun navigateToRedeemOnboarding() {
        startModalActivity(RedeemOnBoardingActivity.makeIntent(this))
    }

    /**
     * The selected dollars and points are passed as Long values into the next screen's intent.
     */
    override fun navigateToEftposPinSetup(dollars: Long, points: Long) {
        startSlideInActivity(SetEftposPinActivity.makeIntent(dollars, points, this))
    }

    /**
     * Bolds only the first occurrence of boldText; it must occur in text, since indexOf would
     * return -1 and give an invalid span start. Example: text "Earn 250 more pts" with boldText
     * "250" gives index 5 and a span from 5 to 8.
     */
    private fun getBoldSpannableStringBuilder(text: String, boldText :String) :
            SpannableStringBuilder {
        val spannableBuilder = StyleSpan(Typeface.BOLD)
        val stringBuilder = SpannableStringBuilder(text)
        val startIndexOfBold = text.indexOf(boldText)
        // SPAN_INCLUSIVE_INCLUSIVE makes characters inserted at either edge of the span bold too.
        stringBuilder.setSpan(spannableBuilder, startIndexOfBold, startIndexOfBold + boldText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        return stringBuilder
    }
}
