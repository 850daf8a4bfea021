/*
 * Lets the user enter the verification code sent to a mobile number, then resend the code, ask for
 * help, or leave. onCreate wires each widget event to a presenter handler. Its last step hands the
 * number from the intent to the presenter. The presenter answers through the Display methods,
 * which fill the prompt, reformat the code, show or clear errors, and toggle two separate loading
 * states: a dialog, and the modal's own loading view. It answers through the Router methods to
 * close the screen, open personal details, or open the code information modal.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.common.SimpleTextWatcher
import com.dorredor.android.sydarex.presentation.custom.InformationModal
import com.dorredor.android.sydarex.presentation.extensions.buildLoadingIndicator
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.dismissKeyboard
import com.dorredor.android.sydarex.presentation.extensions.showSnackBar
import com.dorredor.android.sydarex.presentation.extensions.startActivityFromModal
import com.dorredor.android.sydarex.presentation.extensions.startModalActivity
import com.dorredor.android.sydarex.presentation.member.PersonalDetailsActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

class VerifyMobileNumberActivity :
    BaseActivity(),
    VerifyMobileNumberPresenter.Display,
    VerifyMobileNumberPresenter.Router {

    /**
     * This is built in onCreate, so show or hide calls made before that would throw.
     */
    private lateinit var loadingIndicator: Dialog

    @Inject
    override lateinit var presenter: VerifyMobileNumberPresenter

    companion object {
        /**
         * The same key is written by makeIntent and read at the end of onCreate.
         */
        private const val EXTRA_MOBILE_NUMBER = "extra_mobile_number"

        fun makeIntent(context: Context, mobileNumber: String): Intent {
            return Intent(context, VerifyMobileNumberActivity::class.java)
                .putExtra(EXTRA_MOBILE_NUMBER, mobileNumber)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection happens before setContentView here. Any Display call the presenter made during
        // inject would find no views, which is why the mobile number is passed only at the end of
        // onCreate.
        activityComponent.inject(this)
        presenter.inject(display = this, router = this)

        setContentView(R.layout.activity_verify_mobile_number)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = null

        loadingIndicator = buildLoadingIndicator()

        findViewById<TextInputEditText>(R.id.verificationCodeEditText).addTextChangedListener(
            object : SimpleTextWatcher {
                // Every change sends the whole field text to the presenter. updateVerificationCode
                // calls setText, which fires this watcher again, so the exchange stops only when
                // the presenter no longer rewrites already formatted text.
                override fun onTextChanged(updatedText: CharSequence, updateStartIndex: Int, previousTextLength: Int, numberOfCharactersChanged: Int) {
                    presenter.onVerificationCodeChanged(updatedText.toString())
                }
            },
        )

        findViewById<InformationModal>(R.id.modal).setPrimaryButtonOnClickListener {
            dismissKeyboard()
            // The code is read from the field at click time rather than taken from the watcher's
            // last value.
            presenter.onVerifyMobileNumberClicked(findViewById<TextInputEditText>(R.id.verificationCodeEditText).text.toString())
        }

        findViewById<InformationModal>(R.id.modal).setCloseOnClickListener {
            presenter.onBackClicked()
        }

        findViewById<Button>(R.id.resendVerificationCodeButton).setOnClickListener {
            presenter.onResendVerificationCodeClicked()
        }

        findViewById<Button>(R.id.closeButton).background = ContextCompat.getDrawable(
            this,
            R.drawable.selector_cancel_arrow,
        )

        findViewById<Button>(R.id.verifyMobileNumberHelp).setOnClickListener {
            presenter.onVerifyMobileNumberHelpClicked()
        }

        // A missing extra becomes an empty string. This call comes last so the views and listeners
        // exist before the presenter shows the number.
        presenter.onIntentReceived(intent.getStringExtra(EXTRA_MOBILE_NUMBER) ?: "")
    }

    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The toolbar's home arrow takes the same path as the system back button.
        return if (id == android.R.id.home) {
            presenter.onBackClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun showMobileNumber(mobileNumber: String) {
        // The number fills the format argument of the prompt string resource.
        findViewById<TextView>(R.id.verifyMobileNumberPrompt).text = getString(R.string.verify_mobile_number_prompt, mobileNumber)
    }

    /**
     * errorMessage is a string resource id, resolved here, as are the ints passed to the other
     * message methods.
     */
    override fun showVerificationCodeError(errorMessage: Int) {
        findViewById<TextInputLayout>(R.id.verificationCodeLayout).error = getString(errorMessage)
    }

    override fun updateVerificationCode(formattedVerificationCode: String) {
        findViewById<TextInputEditText>(R.id.verificationCodeEditText).setText(formattedVerificationCode)
        // setText would leave the cursor at the start. Moving it to the end lets typing continue
        // after the reformatted text.
        findViewById<TextInputEditText>(R.id.verificationCodeEditText).setSelection(formattedVerificationCode.length)
    }

    override fun showResendSuccessMessage(message: Int) {
        Toast.makeText(this, getString(message), Toast.LENGTH_LONG).show()
    }

    override fun showError(error: Int) {
        showSnackBar(getString(error), findViewById<InformationModal>(R.id.modal), 0)
    }

    override fun clearErrors() {
        // Setting the error to null removes the error message from the input layout.
        findViewById<TextInputLayout>(R.id.verificationCodeLayout).error = null
    }

    override fun showLoadingIndicator() {
        // This is the full-screen dialog, separate from the modal's inline loading state below.
        loadingIndicator.show()
    }

    override fun hideLoadingIndicator() {
        loadingIndicator.dismiss()
    }

    override fun showLoading() {
        findViewById<InformationModal>(R.id.modal).showLoading()
    }

    override fun hideLoading() {
        findViewById<InformationModal>(R.id.modal).hideLoading()
    }

    override fun navigateBack() {
        closeSlideInActivity()
    }

    override fun navigateToMyDetails() {
        // The personal details screen opens on top of this one through the modal-aware starter.
        startActivityFromModal(PersonalDetailsActivity.makeIntent(this))
    }

    override fun navigateToVerificationCodeInformation() {
        startModalActivity(VerificationCodeInformationActivity.makeIntent(this))
    }
}
