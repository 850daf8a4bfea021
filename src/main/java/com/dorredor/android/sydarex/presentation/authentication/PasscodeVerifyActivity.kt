/*
 * Hosts the passcode check that guards a SecureScreen and serves as both the Display and the
 * Router of PasscodeVerifyPresenter. onCreate injects the presenter, hands itself over, passes on
 * the destination from the intent and wires the PIN field and the password button to presenter
 * callbacks. The presenter decides each outcome. It then calls back here to show an error, clear
 * the field, or leave for the destination, the one-time password step or the previous screen.
 */
package com.dorredor.android.sydarex.presentation.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.authentication.mapper.mapSecureDestination
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.dismissKeyboard
import com.dorredor.android.sydarex.presentation.extensions.startSlideInActivity
import com.dorredor.android.sydarex.ui.custom.DDPinEntryEditText
import kotlinx.android.synthetic.main.activity_passcode_verify.*
import javax.inject.Inject

class PasscodeVerifyActivity : BaseActivity(), PasscodeVerifyPresenter.Display,
    PasscodeVerifyPresenter.Router {

    companion object {

        private const val BLANK = ""
        private const val SECURE_SCREEN_EXTRA = "secure_screen_extra"

        /**
         * The destination travels as a serializable extra, which onCreate reads back and casts to
         * SecureScreen.
         */
        fun makeIntent(context: Context, destination: SecureScreen): Intent {
            return Intent(context, PasscodeVerifyActivity::class.java)
                .putExtra(SECURE_SCREEN_EXTRA, destination)
        }
    }

    @Inject
    override lateinit var presenter: PasscodeVerifyPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_passcode_verify)
        // The component must fill presenter before the next line uses it, and the presenter needs
        // both roles before any callback arrives.
        activityComponent.inject(this)
        presenter.inject(this, this)
        setSupportActionBar(toolbar.apply {
            findViewById<TextView>(R.id.toolbarTextView).run {
                text = getString(R.string.passcode)
            }
        })
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = null
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }
        screenTitle.text = getString(R.string.authenticate_passcode)

        // Without this extra onIntentReceived is not called; makeIntent is what puts the extra
        // there.
        intent.getSerializableExtra(SECURE_SCREEN_EXTRA)?.let {
            presenter.onIntentReceived(it as SecureScreen)
        }

        enterPasscode.requestFocus()
        enterPasscode.animateText = true
        // Each entered PIN is passed on as a plain string, and the presenter ignores any entry
        // whose length is not four.
        enterPasscode.setOnPinEnteredListener(object : DDPinEntryEditText.OnPinEnteredListener {
            override fun onPinEntered(str: CharSequence) {
                presenter.onPasscodeEntered(str.toString())
            }
        })

        passwordButton.setOnClickListener { presenter.onAuthenticateWithPasswordClicked() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the toolbar Up press as handled, so the presenter alone decides
            // how to go back.
            android.R.id.home -> {
                presenter.onBackClicked()
                true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun hideKeyboard() {
        dismissKeyboard()
    }

    override fun showError() {
        passcodeError.visibility = View.VISIBLE
        passcodeError.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pulse))
    }

    override fun clearPasscodeField() {
        enterPasscode.setText(BLANK)
    }

    /**
     * finish keeps this screen off the back stack, so going back from the destination does not
     * return to the passcode check.
     */
    override fun navigateToDestination(destination: SecureScreen) {
        startSlideInActivity(mapSecureDestination(destination))
        finish()
    }

    /**
     * The first callback reuses the destination navigation. The second callback is empty, so
     * nothing happens here in that case.
     */
    override fun navigateToOneTimePasswordScreen(destination: SecureScreen) {
        // The one-time password step-up is the identity service's token scope elevation.
        ElevateTokenScopeUtil(this).execute({ navigateToDestination(destination) }, {})
    }

    override fun navigateBack() {
        closeSlideInActivity()
    }
}
