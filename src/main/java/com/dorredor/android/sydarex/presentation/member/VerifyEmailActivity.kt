/*
 * Screen that asks the user to verify their email address, acting as both the display and the
 * router for a presenter that holds the logic. onCreate injects dependencies, hands this activity
 * to the presenter, passes along the settings flag from the launching intent, and wires each
 * button to a presenter callback. The presenter then calls back into the show, hide and navigate
 * methods below. Logout runs through SydarexIdentity, and its outcome is reported back to the
 * presenter. The loading dialog is built once in onCreate and reused for every show and dismiss.
 */
package com.dorredor.android.sydarex.presentation.member

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import au.com.sydarex.identity.SydarexIdentity
import au.com.sydarex.identity.callbacks.LogoutCallback

import com.auth0.android.authentication.AuthenticationException
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.SpannableTextView
import com.dorredor.android.sydarex.presentation.extensions.buildFullScreenLoadingIndicatorWithOverlay
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.dorredor.android.sydarex.presentation.extensions.openEmailApp
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.extensions.startSlideInActivity
import com.dorredor.android.sydarex.ui.home.MainActivity

import javax.inject.Inject

class VerifyEmailActivity : BaseActivity(), VerifyEmailPresenter.Display,
    VerifyEmailPresenter.Router {

    @Inject
    override lateinit var presenter: VerifyEmailPresenter

    private lateinit var loadingIndicator: Dialog

    companion object {
        private const val IS_FROM_SETTINGS = "IS_FROM_SETTINGS"

        /**
         * CLEAR_TOP together with SINGLE_TOP means that if an instance is already on the back
         * stack, the activities above it are cleared and that instance is reused rather than a new
         * one being created. The flag defaults to false, and onCreate reads it back with the same
         * false default.
         */
        fun makeIntent(
            context: Context,
            isFromSettings: Boolean = false
        ) = Intent(context, VerifyEmailActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra(IS_FROM_SETTINGS, isFromSettings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_verify_email)

        // This must run before presenter.inject, because presenter is lateinit and reading it
        // before injection throws UninitializedPropertyAccessException.
        activityComponent.inject(this)

        presenter.inject(this, this)

        // The indicator is assigned before onIntentReceived. If the presenter asked for the
        // loading indicator during that call, an unassigned lateinit field would throw.
        loadingIndicator = buildFullScreenLoadingIndicatorWithOverlay()
        presenter.onIntentReceived(intent.getBooleanExtra(IS_FROM_SETTINGS, false))

        findViewById<Button>(R.id.closeButton).setOnClickListener {
            presenter.onBackClicked()
        }

        findViewById<SpannableTextView>(R.id.updateEmailButton).setOnClickListener {
            presenter.onUpdateEmailClicked()
        }

        findViewById<Button>(R.id.openEmailAppButton).setOnClickListener {
            presenter.onOpenEmailAppClicked()
        }

        findViewById<SpannableTextView>(R.id.resendEmailButton).setOnClickListener {
            presenter.onResendEmailClicked()
        }

        // The bitwise OR adds underlining while keeping whatever paint flags the button already
        // has.
        findViewById<Button>(R.id.verifyMyEmailButton).paintFlags =
            findViewById<Button>(R.id.verifyMyEmailButton).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        findViewById<Button>(R.id.verifyMyEmailButton).setOnClickListener {
            presenter.onVerifyMyEmailClicked()
        }
    }

    /**
     * super is not called, so system back only closes the screen when the presenter chooses to
     * call navigateBack.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    /**
     * The string resource takes the email as its format argument, and toHtml renders the markup in
     * that string.
     */
    override fun setCurrentEmail(email: String) {
        findViewById<TextView>(R.id.verifyYourEmailDescription).text =
            getString(R.string.verify_email_description, email).toHtml()
    }

    override fun showLoadingIndicator() {
        loadingIndicator.show()
    }

    override fun hideLoadingIndicator() {
        loadingIndicator.dismiss()
    }

    override fun showResendEmailSuccessDialog() {
        showAlert(
            title = getString(R.string.resend_email_success_title),
            message = getString(R.string.resend_email_success_message)
        )
    }

    override fun showResendEmailErrorDialog() {
        showAlert(
            title = getString(R.string.oops),
            message = getString(R.string.resend_email_error_message)
        )
    }

    /**
     * The OK action dismisses the dialog before starting logout, and the negative button only
     * closes the dialog. Success and failure are forwarded to the presenter, while a cancelled
     * logout leaves the screen unchanged.
     */
    override fun showLogoutConfirmationDialog() {
        showAlert(
            title = getString(R.string.email_verify_sign_out_dialog_title),
            message = getString(R.string.email_verify_sign_out_msg),
            actionLabel = R.string.ok_button,
            action = { dialog, _ ->
                dialog.dismiss()
                SydarexIdentity.logout(this, object : LogoutCallback {
                    override fun onSuccess() {
                        presenter.onLogoutSuccess()
                    }

                    override fun onFailure(exception: AuthenticationException) {
                        presenter.onLogoutFailure(exception)
                    }

                    override fun onCancelled() {
                        // do nothing
                    }
                })
            },
            negativeLabel = R.string.cancel
        )
    }

    override fun showEmailNotVerifiedDialog() {
        showAlert(
            title = getString(R.string.oops),
            message = getString(R.string.verified_my_email_error_message)
        )
    }

    override fun navigateBack() {
        closeModalActivity()
    }

    override fun navigateToDefaultEmailApp() {
        openEmailApp()
    }

    /**
     * finish removes this screen, so pressing back from the welcome screen does not return here.
     */
    override fun navigateToWelcomeScreen() {
        startSlideInActivity(WelcomeActivity.makeIntent(this))
        finish()
    }

    /**
     * As with the welcome screen, finishing here keeps the verification screen out of the back
     * stack once home is shown.
     */
    override fun navigateToHome() {
        startSlideInActivity(MainActivity.makeIntent(this))
        finish()
    }

    /**
     * finish is not called here, so closing the edit email screen returns the user to this one.
     */
    override fun navigateToEditEmail() {
        startSlideInActivity(EditEmailActivity.makeIntent(this))
    }
}
