/*
 * Shows a fingerprint check before a SecureScreen, then goes on to that screen, to a fallback
 * check, or back. On creation the activity registers itself with FingerprintVerifyPresenter as
 * both Display and Router, passes in the destination from its intent, and starts the check at
 * once. Dialog callbacks (cancel, fallback, authenticated, error) are forwarded to the presenter,
 * which picks the next step and calls one of the navigate methods here. Each of those methods
 * except navigateBack starts the next activity and finishes this one.
 */
package com.dorredor.android.sydarex.presentation.authentication

import android.app.KeyguardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.authentication.mapper.mapSecureDestination
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.extensions.startSlideInActivity
import com.dorredor.android.sydarex.ui.login.FingerPrintResultsInterface
import com.dorredor.android.sydarex.utils.FingerprintUiUtils
import com.dorredor.android.sydarex.utils.FingerprintUtils
import java.io.Serializable
import javax.inject.Inject

class FingerprintVerifyActivity : BaseActivity(), FingerprintVerifyPresenter.Display, FingerprintVerifyPresenter.Router, FingerPrintResultsInterface, FingerprintUiUtils.Callback {

    @Inject
    override lateinit var presenter: FingerprintVerifyPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fingerprint_verify)
        // Field injection has to run before presenter.inject, because the next line reads the
        // lateinit presenter.
        activityComponent.inject(this)
        presenter.inject(this, this)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = null
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }
        findViewById<Toolbar>(R.id.toolbar).findViewById<TextView>(R.id.toolbarTextView).text = getString(R.string.fingerprint)
        // The destination is stored before the fingerprint check below, because a successful check
        // reads it. If the extra is absent, nothing is stored.
        intent.getSerializableExtra(EXTRA_DESTINATION)?.let {
            presenter.onIntentReceived(it as SecureScreen)
        }
        checkFingerprintAndComplete()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                presenter.onBackClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    /**
     * The dialog is shown only when the keyguard is secure and a fingerprint is saved. A null
     * KeyguardManager counts as not secure. Otherwise an alert is shown, and dismissing it leaves
     * the screen through the presenter's back route.
     */
    override fun checkFingerprintAndComplete() {
        val keyguardManager = getSystemService(KeyguardManager::class.java)
        if (keyguardManager?.isKeyguardSecure == true && FingerprintUtils.isFingerprintSaved(this)) {
            FingerprintUtils.showFingerprintDialogForVerify(supportFragmentManager, this)
        } else {
            showAlert(getString(R.string.error_generic_title), getString(R.string.secure_lock_setup), onDismissListener = DialogInterface.OnDismissListener { presenter.onBackClicked() })
        }
    }

    override fun onCancel() {
        presenter.onBackClicked()
    }

    override fun onFallbackAuthorizationChosen() {
        presenter.onFallbackButtonClicked()
    }

    override fun onAuthenticated() {
        presenter.onFingerprintSuccess()
    }

    /**
     * An error from the dialog counts as a failed check. The presenter logs it and takes the same
     * fallback route as the fallback button.
     */
    override fun onError() {
        presenter.onFingerprintFailure()
    }

    /**
     * Finishing right after the start keeps this screen out of the back stack, so pressing back on
     * the destination does not return here.
     */
    override fun navigateToDestination(destination: SecureScreen) {
        startSlideInActivity(mapSecureDestination(this, destination))
        finish()
    }

    override fun navigateToPasscodeVerifyScreen(destination: SecureScreen) {
        startSlideInActivity(PasscodeVerifyActivity.makeIntent(this, destination))
        finish()
    }

    /**
     * The first callback goes on to the original destination, and the second routes back through
     * the presenter.
     */
    override fun navigateToOneTimePasswordScreen(destination: SecureScreen) {
        // The one-time password step-up is the identity service's token scope elevation.
        ElevateTokenScopeUtil(this).execute({ navigateToDestination(destination) }, { presenter.onBackClicked() })
    }

    override fun navigateBack() = closeSlideInActivity()

    override fun getFragmentActivity(): FragmentActivity? = null

    companion object {
        private const val EXTRA_DESTINATION = "secure_screen_extra"

        /**
         * The cast selects the Serializable overload of putExtra, which matches the
         * getSerializableExtra read in onCreate.
         */
        fun makeIntent(context: Context, destination: SecureScreen): Intent {
            return Intent(context, FingerprintVerifyActivity::class.java).putExtra(EXTRA_DESTINATION, destination as Serializable)
        }
    }
}
