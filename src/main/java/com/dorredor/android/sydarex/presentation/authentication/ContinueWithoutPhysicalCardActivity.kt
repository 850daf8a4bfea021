/*
 * Shows the screen where a newly registered user either gives a postal address for a physical card
 * or skips that step. The activity is both the Display and the Router for
 * ContinueWithoutPhysicalCardPresenter, so it only forwards clicks to the presenter and carries
 * out the rendering and navigation calls the presenter makes back. A picked address comes back
 * from AddressSearchActivity as an activity result under request code 3001. That result is either
 * an AddressSearchResult or a manually entered Address, and it is handed to the presenter
 * according to its type.
 */
package com.dorredor.android.sydarex.presentation.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.AddressSearchResult
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.startModalActivity
import com.dorredor.android.sydarex.presentation.member.AddressSearchActivity
import com.dorredor.android.sydarex.presentation.member.AddressSearchPresenter
import com.dorredor.android.sydarex.presentation.member.VerifyEmailActivity
import com.dorredor.android.sydarex.presentation.startup.RegistrationCompleteActivity
import com.dorredor.android.sydarex.presentation.startup.SplashActivity
import com.dorredor.android.sydarex.presentation.startup.bottom_sheet.SendCardConfirmationBottomSheetFragment

import javax.inject.Inject

import kotlinx.android.synthetic.main.view_continue_without_physical_card.*

import com.dorredor.android.sydarex.presentation.authentication.ContinueWithoutPhysicalCardPresenter.Display
import com.dorredor.android.sydarex.presentation.authentication.ContinueWithoutPhysicalCardPresenter.ErrorType
import com.dorredor.android.sydarex.presentation.authentication.ContinueWithoutPhysicalCardPresenter.Router

/**
 * Fragment-manager tag under which the send-card confirmation bottom sheet is shown.
 */
private const val SEND_CARD_CONFIRMATION_DIALOG_TAG = "Send card confirmation dialog"

class ContinueWithoutPhysicalCardActivity : BaseActivity(), Display, Router {
    /**
     * Filled by activityComponent.inject in onCreate, so any use before that call throws because
     * the property is lateinit.
     */
    @Inject
    override lateinit var presenter: ContinueWithoutPhysicalCardPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_continue_without_physical_card)
        // Injection must follow setContentView and precede presenter.inject, since
        // presenter.inject needs the injected presenter.
        activityComponent.inject(this)
        // Must run before any click listener can fire, because the presenter's display and router
        // are lateinit and set only here.
        presenter.inject(this, this)

        postalAddressField.findViewById<TextView>(R.id.customLabel).text = getString(R.string.postal_address_hint)
        // Focus styling starts off here and is switched on by showAddress or by
        // onPostalAddressEditTextClick.
        postalAddressField.disableFocus()

        hideBackButton()

        sendCardButton.setOnClickListener {
            presenter.onSendCardClicked()
        }

        // Clicking the text field opens address search instead of taking typed input.
        postalAddressField.findViewById<EditText>(R.id.customEditText).setOnClickListener {
            presenter.onAddressClicked()
        }

        skipMenuButton.setOnClickListener {
            presenter.onSkipClicked()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is routed to the same presenter handler as the hardware back button, and
        // super still runs afterwards.
        if (item.itemId == android.R.id.home) {
            presenter.onBackClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 3001 is the same request code that navigateToAddressSearch passes. A cancelled result,
        // missing data or an extra of any other type is ignored.
        if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
            when (val result = data?.getSerializableExtra("c9b63501-68ac-47e0-a1cb-c35f7103b0f2")) {
                is AddressSearchResult -> presenter.onAddressSearchResultReceived(result)
                is Address -> presenter.onAddressReceived(result)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * super is not called, so the presenter decides the navigation. It starts
     * RegistrationCompleteActivity and finishes this screen.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    private fun hideBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun showLoading() {
        sendCardButton.showLoading()
    }

    override fun hideLoading() {
        sendCardButton.hideLoading()
    }

    override fun showAddress(addressLine: String) {
        postalAddressField.findViewById<EditText>(R.id.customEditText).setText(addressLine)
        postalAddressField.showFocus()
    }

    /**
     * Both error types are shown on the postal address field and never as a separate dialog.
     */
    override fun showError(type: ErrorType) {
        val messageId = when (type) {
            ErrorType.Generic -> R.string.generic_error
            ErrorType.AddressRequired -> R.string.error_postal_address_required
        }
        postalAddressField.showError(messageId)
    }

    /**
     * If an error was shown earlier, passing null clears it. Otherwise the field only gets its
     * focus styling.
     */
    override fun onPostalAddressEditTextClick(errorOccurred: Boolean) {
        when {
            errorOccurred -> {
                postalAddressField.showError(null)
            }
            !errorOccurred -> {
                postalAddressField.showFocus()
            }
        }
    }

    override fun navigateToAddressSearch() {
        // Opens as a slide-up. The hold animation keeps this screen still underneath while the
        // search screen enters.
        startActivityForResult(
            AddressSearchActivity.makeIntent(this, AddressSearchPresenter.AddressSearchType.Registration),
            3001
        )
        overridePendingTransition(R.anim.enter_slide_up, R.anim.hold)
    }

    override fun navigateToSendCardOnboardingScreen() {
        startModalActivity(SendCardOnboardingActivity.makeIntent(this))
    }

    override fun navigateToSplash() {
        startActivity(SplashActivity.makeIntent(this))
        finish()
    }

    /**
     * Starts RegistrationCompleteActivity and finishes, so this screen leaves the back stack.
     */
    override fun navigateToEnterPostalAddressScreen() {
        startActivity(RegistrationCompleteActivity.makeIntent(this))
        finish()
    }

    override fun navigateToSendCardConfirmationDialog() {
        val dialog = SendCardConfirmationBottomSheetFragment.newInstance()
        dialog.show(supportFragmentManager, SEND_CARD_CONFIRMATION_DIALOG_TAG)
        // When the bottom sheet is dismissed, the presenter is told and then routes to email
        // verification.
        dialog.onDismissCompletable.subscribe {
            presenter.onSendCardConfirmationDialogDismiss()
        }
    }

    /**
     * finish removes this screen, so back from the verify-email screen does not return here.
     */
    override fun navigateToVerifyYourEmail() {
        startActivity(VerifyEmailActivity.makeIntent(this))
        finish()
    }

    companion object {
        fun makeIntent(context: Context) = Intent(context, ContinueWithoutPhysicalCardActivity::class.java)
    }
}
