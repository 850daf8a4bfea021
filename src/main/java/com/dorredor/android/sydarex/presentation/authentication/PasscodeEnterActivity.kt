package com.dorredor.android.sydarex.presentation.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.dismissKeyboard
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import kotlinx.android.synthetic.main.activity_passcode_enter.*
import javax.inject.Inject

class PasscodeEnterActivity : BaseActivity(), PasscodeEnterPresenter.Display,
    PasscodeEnterPresenter.Router {

    @Inject
    public override lateinit var presenter: PasscodeEnterPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_passcode_enter)

        activityComponent.inject(this)
        presenter.inject(display = this, router = this)

        val shouldShowError = intent.getBooleanExtra(EXTRA_SHOW_ERROR, false)
        presenter.onIntentReceived(shouldShowError)

        enterPasscode.requestFocus()
        enterPasscode.setAnimateText(true)
        enterPasscode.setOnPinEnteredListener { pin ->
            presenter.onPinEntered(passcode = pin.toString())
        }

        skip.setOnClickListener {
            presenter.onSkipClicked()
        }
    }

    override fun hideKeyboard() {
        dismissKeyboard()
    }

    override fun showError() {
        passcodeError.visibility = View.VISIBLE
    }

    override fun hideError() {
        passcodeError.visibility = View.INVISIBLE
    }

    override fun showSkipConfirmationDialog() {
        showAlert(
            title = getString(R.string.passcode_update_title),
            message = getString(R.string.passcode_update_later),
            action = { _, _ ->
                presenter.onSkipConfirmed()
            },
            actionLabel = R.string.ok
        )
    }

    override fun navigateToPasscodeConfirm(passcode: String) {
        startActivity(PasscodeConfirmActivity.makeIntent(this, passcode))
        finish()
    }

    override fun navigateToPasscodeDone() {
        startActivity(PasscodeDoneActivity.makeIntent(this))
        finish()
    }

    companion object {
        private const val EXTRA_SHOW_ERROR = "show_error"

        fun makeIntent(context: Context, shouldShowError: Boolean = false) =
            Intent(context, PasscodeEnterActivity::class.java)
                .putExtra(EXTRA_SHOW_ERROR, shouldShowError)
    }
}
