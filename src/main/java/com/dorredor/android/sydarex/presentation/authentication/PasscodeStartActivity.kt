package com.dorredor.android.sydarex.presentation.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.dismissKeyboard
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import kotlinx.android.synthetic.main.activity_passcode_start.*
import javax.inject.Inject

class PasscodeStartActivity : BaseActivity(), PasscodeStartPresenter.Display, PasscodeStartPresenter.Router {

    @Inject
    public override lateinit var presenter: PasscodeStartPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_passcode_start)

        activityComponent.inject(this)
        presenter.inject(this, this)

        setupButton.setOnClickListener {
            presenter.onSetupPasscodeClicked()
        }

        skip.setOnClickListener {
            presenter.onSkipClicked()
        }
    }

    override fun hideKeyboard() {
        dismissKeyboard()
    }

    override fun navigateToEnterPasscodeScreen() {
        startActivity(PasscodeEnterActivity.makeIntent(this))
        finish()
    }

    override fun showConfirmationAndNavigateToPasscodeDoneScreen() {
        showAlert(
            title = getString(R.string.passcode_update_title),
            message = getString(R.string.passcode_update_later),
            action = { _, _ ->  startActivity(PasscodeDoneActivity.makeIntent(this))
                                  finish() },
            actionLabel = R.string.ok
        )
    }

    companion object {
        fun makeIntent(context: Context) =
            Intent(context, PasscodeStartActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
