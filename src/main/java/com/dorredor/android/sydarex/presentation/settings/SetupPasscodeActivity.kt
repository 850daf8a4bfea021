/*
 * Screen where the user enters a new passcode and then confirms it; SetupPasscodePresenter decides
 * the flow and calls back through the Display and Router interfaces this activity implements.
 * onCreate must inflate the layout before touching the synthetic views, and must inject the
 * component before presenter.inject, since the presenter is field-injected. Each completed pin
 * entry is forwarded as a string to onPasscodeChanged, and the presenter answers by switching the
 * prompt, showing the mismatch error, clearing the field, or showing the completion alert.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.dismissKeyboard
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.ui.custom.DDPinEntryEditText
import kotlinx.android.synthetic.main.activity_setup_passcode.*
import javax.inject.Inject

class SetupPasscodeActivity : BaseActivity(), SetupPasscodePresenter.Display, SetupPasscodePresenter.Router {

    @Inject override lateinit var presenter: SetupPasscodePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setup_passcode)
        setSupportActionBar(toolbar)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            // Clearing the action bar title leaves toolbarTextView as the visible title.
            it.setTitle(null)
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }
        toolbar.findViewById<TextView>(R.id.toolbarTextView).text = getString(R.string.passcode)
        screenTitle.text = getString(R.string.enter_new_passcode)

        // Fills the lateinit presenter; calling presenter before this line would throw
        // UninitializedPropertyAccessException.
        activityComponent.inject(this)
        presenter.inject(this, this)
        enterPasscode.requestFocus()
        enterPasscode.animateText = true
        enterPasscode.setOnPinEnteredListener(DDPinEntryEditText.OnPinEnteredListener { str -> presenter.onPasscodeChanged(str.toString()) })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                // The Up arrow goes to the presenter instead of the default handling, and
                // returning true consumes the event.
                android.R.id.home -> {
                    presenter.onBackClicked()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    override fun showConfirmPasscodePrompt() {
        screenTitle.text = getString(R.string.confirm_new_passcode)
    }

    override fun showEnterNewPasscodePrompt() {
        screenTitle.text = getString(R.string.enter_new_passcode)
    }

    override fun showPasscodeSetupComplete() {
        // The presenter is told setup is complete only when the alert is dismissed, not when it is
        // shown.
        showAlert(message = getString(R.string.passcode_done_alert),
                onDismissListener = DialogInterface.OnDismissListener { presenter.onPasscodeSetupComplete() })
    }

    override fun showPasscodeNoMatchError() {
        passcodeError.visibility = View.VISIBLE
        passcodeError.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pulse))
    }

    override fun hidePasscodeNoMatchError() {
        // INVISIBLE keeps the error's space in the layout, so hiding it does not shift the pin
        // field.
        passcodeError.visibility = View.INVISIBLE
    }

    override fun clearPasscode() {
        enterPasscode.setText(BLANK_PASSCODE)
    }

    override fun navigateBack() {
        // The keyboard is dismissed before the activity closes so it does not linger over the
        // previous screen.
        dismissKeyboard()
        closeSlideInActivity()
    }

    companion object {
        private const val BLANK_PASSCODE = ""

        /**
         * Callers start this screen through this intent builder.
         */
        fun makeIntent(context: Context) = Intent(context, SetupPasscodeActivity::class.java)
    }
}
