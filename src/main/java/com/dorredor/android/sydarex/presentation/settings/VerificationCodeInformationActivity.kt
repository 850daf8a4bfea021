/*
 * Shows an information modal about verification codes whose help text makes the support phone
 * number a tappable link. The activity is both the presenter's Display and its Router. Every tap
 * or back press goes to the presenter, which calls back into navigateBack to close the modal or
 * into navigateToDialer to open the dialer. Injection and presenter.inject must both finish before
 * any listener can fire, because the presenter's display and router are lateinit.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.InformationModal
import com.dorredor.android.sydarex.presentation.custom.SpannableTextView
import com.dorredor.android.sydarex.presentation.custom.TextSpan
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.dorredor.android.sydarex.presentation.extensions.launchDialer

import javax.inject.Inject

class VerificationCodeInformationActivity :
    BaseActivity(),
    VerificationCodeInformationPresenter.Display,
    VerificationCodeInformationPresenter.Router {

    @Inject
    override lateinit var presenter: VerificationCodeInformationPresenter

    companion object {

        /**
         * The intent carries no extras, so this screen needs no input from its caller.
         */
        fun makeIntent(context: Context): Intent {
            return Intent(context, VerificationCodeInformationActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification_code_information)

        // This fills the lateinit presenter; using it before this line throws
        // UninitializedPropertyAccessException.
        activityComponent.inject(this)

        // The activity passes itself in both roles, and the presenter needs these before any click
        // reaches it.
        presenter.inject(display = this, router = this)

        // The close icon and the primary button share one handler, and both end in navigateBack.
        findViewById<InformationModal>(R.id.modal).setCloseOnClickListener {
            presenter.onCloseClicked()
        }

        findViewById<InformationModal>(R.id.modal).setPrimaryButtonOnClickListener {
            presenter.onCloseClicked()
        }

        val phoneNumberText = getString(R.string.verification_code_information_phone_support)
        // The span pairs the localized phone number text with its click behaviour.
        // SpannableTextView receives it together with the full help string below.
        val phoneNumberSpan =
            TextSpan(
                phoneNumberText,
                object : ClickableSpan() {
                    // Overriding without calling super replaces ClickableSpan's default link
                    // styling, so only the colour is set and no underline is added.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(this@VerificationCodeInformationActivity, R.color.sydarexBlue)
                    }

                    override fun onClick(widget: View) {
                        // The activity does not know the number; the presenter supplies it from
                        // configuration through navigateToDialer.
                        presenter.onCallSupportClicked()
                    }
                },
            )

        findViewById<SpannableTextView>(R.id.verificationCodeHelp)
            .setTextSpans(getString(R.string.verification_code_information_help), listOf(phoneNumberSpan))
    }

    /**
     * super is not called, so back does nothing until the presenter routes to navigateBack, which
     * closes the modal.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    override fun navigateBack() {
        closeModalActivity()
    }

    override fun navigateToDialer(phoneNumberUri: String) {
        launchDialer(phoneNumberUri)
    }
}
