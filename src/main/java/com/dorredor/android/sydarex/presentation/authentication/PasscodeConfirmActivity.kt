/*
 * The second step of creating a passcode, where the user types the passcode again after the entry
 * screen. Each completed PIN goes to PasscodeConfirmPresenter. On a match, the presenter calls
 * requestFingerprintSetup. On a mismatch, a back press or a confirmed skip, it routes to another
 * screen and this one finishes. After a match, the lock-screen and fingerprint state decide
 * whether the user sees a fingerprint dialog, a done dialog or a fingerprint-settings prompt.
 */
package com.dorredor.android.sydarex.presentation.authentication

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.dismissKeyboard
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.ui.login.FingerPrintResultsInterface
import com.dorredor.android.sydarex.utils.DialogUtils
import com.dorredor.android.sydarex.utils.FingerprintUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_passcode_confirm.*

class PasscodeConfirmActivity : BaseActivity(), PasscodeConfirmPresenter.Display, PasscodeConfirmPresenter.Router, FingerPrintResultsInterface {

    @Inject
    override lateinit var presenter: PasscodeConfirmPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_passcode_confirm)
        activityComponent.inject(this)
        presenter.inject(this, this)

        // The presenter needs this first passcode before any PIN is entered, because it compares
        // each typed PIN against it.
        intent.getStringExtra(EXTRA_PASSCODE)?.also {
            presenter.onIntentReceived(it)
        }

        back.setOnClickListener { presenter.onBackClicked() }
        skip.setOnClickListener { presenter.onSkipClicked() }

        // The PIN field takes focus first so typing starts there, and each completed PIN is passed
        // on as a String.
        confirmPasscode.requestFocus()
        confirmPasscode.setAnimateText(true)
        confirmPasscode.setOnPinEnteredListener { presenter.onPasscodeEntered(it.toString()) }
    }

    override fun onBackPressed() = presenter.onBackClicked()

    override fun requestFingerprintSetup() {
        checkFingerprintAndComplete()
    }

    // There are four outcomes. If the lock screen is not secure, the settings prompt is shown with
    // true. If it is secure but fingerprints are not supported, the done dialog is shown. If
    // fingerprints are supported and one is saved, completion is tracked and the fingerprint
    // dialog is shown. If they are supported but none is saved, the settings prompt is shown with
    // false.
    override fun checkFingerprintAndComplete() {
        val keyguardManager = getSystemService(KeyguardManager::class.java)
        if (keyguardManager?.isKeyguardSecure == true) {
            if (!FingerprintUtils.isFingerprintSupported(this)) {
                DialogUtils.showPasscodeDialogAndDone(getString(R.string.passcode_done_alert), this, true)
            } else if (FingerprintUtils.isFingerprintSaved(this)) {
                presenter.trackAnalyticsCompleteState()
                FingerprintUtils.showFingerprintDialog(supportFragmentManager, this, true)
            } else {
                DialogUtils.showFingerprintSettings(this, this, false)
            }
        } else {
            DialogUtils.showFingerprintSettings(this, this, true)
        }
    }

    // Cancelling the fingerprint dialog does nothing here, so the user stays on this screen.
    override fun onCancel() {}

    override fun hideKeyboard() { dismissKeyboard() }

    override fun getFragmentActivity(): FragmentActivity = this

    override fun showSkipConfirmationDialog() {
        showAlert(
            getString(R.string.passcode_update_title),
            getString(R.string.passcode_update_later),
            R.string.ok,
            { _, _ -> presenter.onSkipConfirmed() }
        )
    }

    // Finishing here means that pressing back on the new entry screen does not reopen this
    // confirmation.
    override fun navigateToPasscodeEnter(shouldShowError: Boolean) {
        startActivity(PasscodeEnterActivity.makeIntent(this, shouldShowError))
        finish()
    }

    override fun navigateToPasscodeDone() {
        startActivity(PasscodeDoneActivity.makeIntent(this))
        finish()
    }

    companion object {
        private const val EXTRA_PASSCODE = "passcode"

        fun makeIntent(context: Context, passcode: String): Intent {
            return Intent(context, PasscodeConfirmActivity::class.java).putExtra(EXTRA_PASSCODE, passcode)
        }
    }
}
