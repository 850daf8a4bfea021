/*
 * Collects a PIN typed one character per field across four masked fields and passes it, with the
 * dollar amount and points taken from the launching intent, to the presenter. The activity serves
 * as both the presenter's Display and its Router. onCreate wires the presenter first, then the
 * disclaimer link, the confirm button and the focus chaining between fields. Confirm and the
 * keyboard's Done action both submit the joined PIN, and the presenter then calls back into the
 * loading, alert, confirmation-dialog and navigation methods below.
 */
package com.dorredor.android.sydarex.presentation.redeem

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.SpannableTextView
import com.dorredor.android.sydarex.presentation.custom.TextSpan
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.dismissKeyboard
import com.dorredor.android.sydarex.presentation.extensions.buildLoadingIndicator
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.extensions.startModalActivity
import com.dorredor.android.sydarex.ui.custom.AsteriskPasswordTransformationMethod
import com.dorredor.android.sydarex.utils.DialogUtils
import com.google.android.material.textfield.TextInputEditText
import kotlinx.android.synthetic.main.activity_set_eftpos_pin.*
import javax.inject.Inject

class SetEftposPinActivity :
    BaseActivity(),
    SetEftposPinPresenter.Display,
    SetEftposPinPresenter.Router {

    companion object {
        /**
         * Intent extra keys written by makeIntent and read in onCreate; the two sides must use the
         * same constants or the presenter receives the default.
         */
        private const val EXTRA_SELECTED_DOLLARS = "extra_activity_amount"
        private const val EXTRA_SELECTED_POINTS = "extra_redemption_points"
        /**
         * A missing extra reads as 0 rather than failing, so a plain Intent without makeIntent
         * reaches the presenter as amount 0 and points 0.
         */
        private const val INTENT_DEFAULT = 0L

        /**
         * Both values are stored as Long extras, matching the getLongExtra reads in onCreate.
         */
        fun makeIntent(activityAmount: Long, redemptionPoints: Long, context: Context): Intent =
            Intent(context, SetEftposPinActivity::class.java)
                .putExtra(EXTRA_SELECTED_DOLLARS, activityAmount)
                .putExtra(EXTRA_SELECTED_POINTS, redemptionPoints)
    }

    @Inject
    lateinit var config: Configuration

    /**
     * Assigned in onCreate before onIntentReceived runs, so the presenter can call showLoading
     * from that point on; any call before the assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingIndicator: Dialog

    @Inject
    override lateinit var presenter: SetEftposPinPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_eftpos_pin)
        // Injection must come before any presenter use; the next line hands this activity to the
        // presenter as both its Display and its Router.
        activityComponent.inject(this)
        presenter.inject(this, this)

        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = null
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
        }

        loadingIndicator = buildLoadingIndicator()
        // Uses the safe call on intent, so a null intent passes nulls to the presenter; a present
        // intent without the extras passes 0.
        presenter.onIntentReceived(intent?.getLongExtra(EXTRA_SELECTED_DOLLARS, INTENT_DEFAULT),
                intent?.getLongExtra(EXTRA_SELECTED_POINTS, INTENT_DEFAULT))

        val disclaimerLinkSpan = TextSpan(getString(R.string.redeem_dollars_disclaimer_link),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        presenter.onDisclaimerLinkClicked()
                    }

                    // Not calling super keeps the link in sydarexBlue and drops the default link
                    // colour and underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(this@SetEftposPinActivity,
                                R.color.sydarexBlue)
                    }
                })

        // The clickable span is matched against the disclaimer text, so the link string needs to
        // appear inside the disclaimer string.
        redeemDisclaimer.setTextSpans(getString(R.string.redeem_dollars_disclaimer),
                listOf(disclaimerLinkSpan))

        confirmButton.setOnClickListener {
            // Reads the fields at click time, so the PIN reflects whatever is typed now, including
            // fewer than four characters.
            presenter.onConfirmPinClicked(getPin())
        }
        configurePINEditTexts()
    }

    private fun configurePINEditTexts() {
        // Starts entry in the first field so typing flows forward through the watchers below.
        pinEntry1.requestFocus()
        // Each field gets its own transformation instance, so every field shows asterisks instead
        // of digits.
        pinEntry1.transformationMethod = AsteriskPasswordTransformationMethod()
        pinEntry2.transformationMethod = AsteriskPasswordTransformationMethod()
        pinEntry3.transformationMethod = AsteriskPasswordTransformationMethod()
        pinEntry4.transformationMethod = AsteriskPasswordTransformationMethod()
        pinEntry1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Once this field holds one character, focus jumps to the next field. For example,
                // typing 7 makes the length 1 and moves focus to pinEntry2. Clearing the field
                // makes the length 0 and does not move focus.
                s?.let { if (it.length == 1) pinEntry2.requestFocus() }
            }
        })
        pinEntry2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Same forward step, from the second field to the third.
                s?.let { if (it.length == 1) pinEntry3.requestFocus() }
            }
        })
        pinEntry3.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Last forward step. pinEntry4 has no watcher, so focus stays there after the
                // fourth character.
                s?.let { if (it.length == 1) pinEntry4.requestFocus() }
            }
        })
        // Deleting from an empty field moves back to the previous one; on the first field it hides the keyboard
        pinEntry1.setOnKeyListener { v, keyCode, event ->
            if (event.action != KeyEvent.ACTION_UP &&
                    keyCode == KeyEvent.KEYCODE_DEL
            ) {
                // Only an empty field reacts. A non-empty field just loses its character through
                // normal handling, because the listener returns false.
                if ((v as EditText).length() == 0) {
                    pinEntry1.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as
                            InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
            // Returning false leaves the key unconsumed, so the EditText still handles the delete
            // itself.
            return@setOnKeyListener false
        }
        pinEntry2.setOnKeyListener { v, keyCode, event ->
            if (event.action != KeyEvent.ACTION_UP &&
                    keyCode == KeyEvent.KEYCODE_DEL
            ) {
                if ((v as EditText).length() == 0) {
                    // Clears the previous field as well as focusing it, so one backspace on an
                    // empty field also erases the prior character. For example, with 12 entered
                    // and focus on the empty pinEntry3, backspace clears pinEntry2 and focuses it.
                    pinEntry1.setText(null)
                    pinEntry1.requestFocus()
                }
            }
            return@setOnKeyListener false
        }
        pinEntry3.setOnKeyListener { v, keyCode, event ->
            if (event.action != KeyEvent.ACTION_UP &&
                    keyCode == KeyEvent.KEYCODE_DEL
            ) {
                if ((v as EditText).length() == 0) {
                    // Same backward step, from the third field to the second.
                    pinEntry2.setText(null)
                    pinEntry2.requestFocus()
                }
            }
            return@setOnKeyListener false
        }
        pinEntry4.setOnKeyListener { v, keyCode, event ->
            if (event.action != KeyEvent.ACTION_UP &&
                    keyCode == KeyEvent.KEYCODE_DEL
            ) {
                if ((v as EditText).length() == 0) {
                    // Same backward step, from the fourth field to the third.
                    pinEntry3.setText(null)
                    pinEntry3.requestFocus()
                }
            }
            return@setOnKeyListener false
        }
        // Only the last field submits on Done. Any other editor action returns false, so the
        // keyboard handles it by default.
        pinEntry4.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.onConfirmPinClicked(getPin())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow goes through the presenter rather than finishing directly; the
                // presenter can then call navigateBack, which closes with the slide-in transition.
                presenter.onBackClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showLoading() {
        loadingIndicator.show()
    }

    override fun hideLoading() {
        loadingIndicator.dismiss()
    }

    override fun hideKeyboard() {
        dismissKeyboard()
    }

    override fun showRedeemError(title: Int, errorMessage: Int) {
        // Both arguments are string resource ids resolved here, not literal text.
        showAlert(getString(title), getString(errorMessage))
    }

    override fun showInsufficientPinLengthError() {
        showAlert(message = getString(R.string.please_enter_pin))
    }

    override fun showRedeemConfirmation() {
        // OK forwards the confirmation to the presenter. Cancel clears the PIN first, so a retry
        // starts from empty fields, then tells the presenter and dismisses the dialog.
        DialogUtils.showAlertDialogFromHtml(this,
                null,
                getString(R.string.redeem_bring_physical_sydarex_card_hint_html),
                getString(R.string.redeem_dollars_ok_button_label),
                DialogInterface.OnClickListener { _, _ ->
                    presenter.onRedeemDollarsConfirmed()
                },
                getString(R.string.redeem_dollars_cancel_button_label),
                DialogInterface.OnClickListener { dialog, _ ->
                    clearPin()
                    presenter.onRedeemDollarsCancelled()
                    dialog.dismiss()
                })
    }

    override fun navigateToUri(uri: Uri) {
        launchUri(uri)
    }

    override fun navigateBack() {
        closeSlideInActivity()
    }

    override fun navigateToRedeemSuccess(selectedDollars: Long) {
        // Only the dollar amount is passed on to the success screen; the points value is not
        // passed.
        startModalActivity(RedeemSuccessActivity.makeIntent(selectedDollars, this))
    }

    private fun clearPin() {
        // Setting null text empties each field; the safe calls skip any view reference that
        // resolves to null.
        pinEntry1?.setText(null)
        pinEntry2?.setText(null)
        pinEntry3?.setText(null)
        pinEntry4?.setText(null)
    }

    /**
     * The PIN is built by joining the four field texts in order, so its length is the sum of the
     * field lengths. For example, 1, 2, 3 and an empty fourth field give 123.
     */
    private fun getPin(): String =
        "${pinEntry1?.text}${pinEntry2?.text}${pinEntry3?.text}${pinEntry4?.text}"
}
