/*
 * Hosts the registration step that asks for a postal address before a physical card is sent,
 * passing taps and address results to RegistrationCompletePresenter and carrying out the display
 * and navigation calls it makes back. The address is picked in AddressSearchActivity, started for
 * a result, and comes back through onActivityResult. After a successful send a confirmation bottom
 * sheet appears, and its dismissal leads to email verification, which finishes this activity.
 */
package com.dorredor.android.sydarex.presentation.startup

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
import com.dorredor.android.sydarex.presentation.authentication.ContinueWithoutPhysicalCardActivity
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.startModalActivity
import com.dorredor.android.sydarex.presentation.member.AddressSearchActivity
import com.dorredor.android.sydarex.presentation.member.AddressSearchPresenter
import com.dorredor.android.sydarex.presentation.member.VerifyEmailActivity
import com.dorredor.android.sydarex.presentation.startup.bottom_sheet.SendCardConfirmationBottomSheetFragment
import com.dorredor.android.sydarex.presentation.startup.bottom_sheet.WhyPostalAddressBottomSheetFragment
import kotlinx.android.synthetic.main.view_registration_send_card.*
import javax.inject.Inject

/**
 * Passed to startActivityForResult for address search and matched in onActivityResult to tell that
 * result apart from any other.
 */
private const val REQUEST_CODE_ADDRESS_SEARCH = 3001

class RegistrationCompleteActivity : BaseActivity(), RegistrationCompletePresenter.Display,
    RegistrationCompletePresenter.Router {

    @Inject
    override lateinit var presenter: RegistrationCompletePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_registration_send_card)
        // Must run before presenter.inject on the next line, since the presenter property is
        // lateinit and stays unset until injection.
        activityComponent.inject(this)
        presenter.inject(display = this, router = this)

        // Set the postal address hint
        postalAddressField.findViewById<TextView>(R.id.customLabel).text = getString(R.string.postal_address_hint)
        postalAddressField.disableFocus()

        sendCardButton.setOnClickListener {
            presenter.onSendCardClicked()
        }

        // The listener sits on the inner EditText, so a tap opens address search through the
        // presenter instead of editing text here.
        postalAddressField.findViewById<EditText>(R.id.customEditText).setOnClickListener {
            presenter.onAddressClicked()
        }

        whyButton.setOnClickListener {
            presenter.onWhyButtonClicked()
        }

        // Making the toolbar the action bar routes its home item through onOptionsItemSelected.
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            title = null
        }

        skipMenuButton.setOnClickListener {
            presenter.onSkipClicked()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home is treated like the skip button and leads to the continue-without-card screen;
            // the item is still passed to super afterwards.
            android.R.id.home -> {
                presenter.onSkipClicked()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        // Only a successful result of the request started in navigateToAddressSearch is read;
        // cancelled or unrelated results go straight to super.
        if (requestCode == REQUEST_CODE_ADDRESS_SEARCH && resultCode == Activity.RESULT_OK) {

            // The extra under this key may hold either a picked search result or a manually
            // entered Address; a null intent or any other type is ignored.
            when (val result = intent?.getSerializableExtra("c9b63501-68ac-47e0-a1cb-c35f7103b0f2")) {
                is AddressSearchResult -> presenter.onAddressSearchResultReceived(result)
                is Address -> presenter.onAddressReceived(result)
            }
        }

        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * super is not called, so the default back behavior of finishing the activity never runs and
     * the presenter alone decides.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()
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
     * Both error types are shown on the postal address field, each mapped to its own string
     * resource.
     */
    override fun showError(type: RegistrationCompletePresenter.ErrorType) {
        val resourceId = when (type) {
            RegistrationCompletePresenter.ErrorType.AddressRequired -> {
                R.string.error_postal_address_required
            }
            RegistrationCompletePresenter.ErrorType.Generic -> R.string.generic_error
        }

        postalAddressField.showError(resourceId)
    }

    /**
     * Called just before address search opens: an earlier error is cleared with showError(null),
     * otherwise the field takes its focused look.
     */
    override fun onPostalAddressEditTextClick(errorOccurred: Boolean) {

        if (errorOccurred) {
            postalAddressField.showError(null)
        } else if (!errorOccurred) {
            postalAddressField.showFocus()
        }
    }

    /**
     * Started for a result with REQUEST_CODE_ADDRESS_SEARCH so the pick returns to
     * onActivityResult; the slide-up animation plays while this screen holds.
     */
    override fun navigateToAddressSearch() {
        val intent = AddressSearchActivity.makeIntent(this, AddressSearchPresenter.AddressSearchType.Registration)
        startActivityForResult(intent, REQUEST_CODE_ADDRESS_SEARCH)
        overridePendingTransition(R.anim.enter_slide_up, R.anim.hold)
    }

    override fun navigateToContinueWithoutPhysicalCardScreen() {
        val intent = ContinueWithoutPhysicalCardActivity.makeIntent(this)
        startModalActivity(intent)
    }

    override fun navigateToWhyEnterPostalAddress() {
        WhyPostalAddressBottomSheetFragment.newInstance()
            .show(supportFragmentManager, WHY_ENTER_POSTAL_ADDRESS_TAG)
    }

    /**
     * Shown after the address update succeeds; dismissing the sheet tells the presenter, which
     * moves on to email verification.
     */
    override fun navigateToSendCardConfirmationDialog() {

        val dialogFragment = SendCardConfirmationBottomSheetFragment.newInstance()
        dialogFragment.show(supportFragmentManager, SEND_CARD_CONFIRMATION_DIALOG_TAG)

        dialogFragment.onDismissCompletable.subscribe {
            presenter.onSendCardConfirmationDialogDismiss()
        }
    }

    /**
     * finish removes this screen, so going back from email verification does not return here.
     */
    override fun navigateToVerifyYourEmail() {
        startActivity(VerifyEmailActivity.makeIntent(this))
        finish()
    }

    companion object {
        /**
         * Used by other screens to open this one.
         */
        fun makeIntent(context: Context) = Intent(context, RegistrationCompleteActivity::class.java)
    }
}
