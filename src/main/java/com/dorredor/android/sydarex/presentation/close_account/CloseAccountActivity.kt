/*
 * Shows the account-closure screen and serves as both the Display and the Router for the injected
 * CloseAccountPresenter. onCreate injects dependencies, hands this activity to the presenter and
 * wires each input to a presenter callback: the reason dropdown, the three checkboxes, the
 * free-text reason, the continue button and the phone-number link. The presenter then drives the
 * screen back through the show and clear error methods, the loading dialog, the last-step
 * confirmation, logout and navigation. A logout result returns to the presenter through
 * onLogoutFinalized, with or without an exception.
 */
package com.dorredor.android.sydarex.presentation.close_account

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import au.com.sydarex.identity.SydarexIdentity
import au.com.sydarex.identity.callbacks.LogoutCallback
import com.auth0.android.authentication.AuthenticationException
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.LoadingButton
import com.dorredor.android.sydarex.presentation.custom.SpannableTextView
import com.dorredor.android.sydarex.presentation.custom.TextSpan
import com.dorredor.android.sydarex.presentation.extensions.buildLoadingIndicator
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.launchDialer
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.utils.SydarexAutoCompleteTextView
import com.dorredor.android.sydarex.utils.SydarexCustomField
import javax.inject.Inject

class CloseAccountActivity : BaseActivity(), CloseAccountPresenter.Display, CloseAccountPresenter.Router {

    companion object {
        /**
         * Builds the explicit intent used to start this screen; it carries no extras.
         */
        fun makeIntent(context: Context): Intent {
            return Intent(context, CloseAccountActivity::class.java)
        }
    }

    /**
     * Assigned once in onCreate by buildLoadingIndicator and reused for every show and dismiss.
     */
    private lateinit var loadingDialog: Dialog

    /**
     * Filled by field injection through the activity component; it overrides a presenter property
     * declared by a supertype.
     */
    @Inject
    public override lateinit var presenter: CloseAccountPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_close_account)
        // Injection must come before presenter.inject, because presenter is lateinit and reading
        // it earlier would throw.
        activityComponent.inject(this)
        // Passes this activity as both the display and the router that the presenter calls back
        // into.
        presenter.inject(this, this)

        loadingDialog = buildLoadingIndicator()

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The action bar title is cleared so that only the text set in toolbarTextView appears as
        // the heading.
        supportActionBar?.title = null
        findViewById<TextView>(R.id.toolbarTextView).text = getString(R.string.close_account)

        val otherReasonText = findViewById<SydarexCustomField>(R.id.otherReasonText)
        otherReasonText.setLabel(R.string.provide_a_reason)
        // Tapping the inner edit text asks the custom field to show its focused state.
        otherReasonText.findViewById<EditText>(R.id.customEditText).setOnClickListener {
            otherReasonText.showFocus()
        }

        findViewById<SydarexAutoCompleteTextView>(R.id.reasonForClosure)
                .setOnItemChangedListener { _, _, position, _ -> presenter.onReasonSelected(position) }
        // Each checkbox reports its new state to the presenter and then restyles its own font.
        findViewById<CheckBox>(R.id.checkboxAccessLoss).setOnCheckedChangeListener { _, isChecked ->
            presenter.onAccessLossChecked(isChecked)
            setCheckBoxFont(findViewById(R.id.checkboxAccessLoss))
        }
        findViewById<CheckBox>(R.id.checkboxPrimaryAccountCondition).setOnCheckedChangeListener { _, isChecked ->
            presenter.onPrimaryAccountConditionChecked(isChecked)
            setCheckBoxFont(findViewById(R.id.checkboxPrimaryAccountCondition))
        }
        findViewById<CheckBox>(R.id.checkboxUnlinkPartnerAccounts).setOnCheckedChangeListener { _, isChecked ->
            presenter.onUnlinkPartnerAccountsChecked(isChecked)
            setCheckBoxFont(findViewById(R.id.checkboxUnlinkPartnerAccounts))
        }
        // Order matters: the typed reason is pushed before the continue call, so the presenter
        // holds the current text when it handles the click. The text is read even while the field
        // is GONE.
        findViewById<LoadingButton>(R.id.closeAccountContinue).setOnClickListener {
            presenter.provideOtherReason(findViewById<SydarexCustomField>(R.id.otherReasonText).getText().toString())
            presenter.onContinueAccountClosureClicked()
        }

        //Hyperlinks
        val contactNumber = getString(R.string.transfer_or_merge_contact_number)
        // Only the contact-number substring of the longer sentence becomes clickable. A tap goes
        // to the presenter instead of dialling directly.
        val spans = TextSpan(contactNumber, object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.onCallUsClicked()
            }

            // Draws the link in sydarexBlue with an underline, replacing the default link styling.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@CloseAccountActivity, R.color.sydarexBlue)
                ds.isUnderlineText = true
            }
        })
        findViewById<SpannableTextView>(R.id.transferOrMergeContact)
                .setTextSpans(entireText = getString(R.string.transfer_or_merge_contact), textSpans = listOf(spans))
    }

    /**
     * Reads the box state after the change, so the font matches what is shown. For example,
     * ticking the box loads publicsans_medium and unticking it loads publicsans_light.
     */
    private fun setCheckBoxFont(checkBox: CheckBox) {
        val fontResId = if (checkBox.isChecked)
            R.font.publicsans_medium
        else
            R.font.publicsans_light
        checkBox.typeface = ResourcesCompat.getFont(checkBox.context, fontResId)
    }

    /**
     * Each checkbox has a show and clear pair. Show makes the error text VISIBLE and swaps in
     * checkbox_error. Clear sets the text to GONE, so it takes no layout space, and restores
     * custom_checkbox_btn.
     */
    override fun showCheckboxAccessLossError() {
        findViewById<TextView>(R.id.errorForCheckboxAccessLoss).visibility = View.VISIBLE
        findViewById<CheckBox>(R.id.checkboxAccessLoss)
                .setButtonDrawable(AppCompatResources.getDrawable(this, R.drawable.checkbox_error))
    }

    override fun clearAccessLossError() {
        findViewById<TextView>(R.id.errorForCheckboxAccessLoss).visibility = View.GONE
        findViewById<CheckBox>(R.id.checkboxAccessLoss)
                .setButtonDrawable(AppCompatResources.getDrawable(this, R.drawable.custom_checkbox_btn))
    }

    override fun showCheckboxPrimaryAccountConditionError() {
        findViewById<TextView>(R.id.errorForCheckboxPrimaryAccountCondition).visibility = View.VISIBLE
        findViewById<CheckBox>(R.id.checkboxPrimaryAccountCondition)
                .setButtonDrawable(AppCompatResources.getDrawable(this, R.drawable.checkbox_error))
    }

    override fun clearPrimaryAccountConditionError() {
        findViewById<TextView>(R.id.errorForCheckboxPrimaryAccountCondition).visibility = View.GONE
        findViewById<CheckBox>(R.id.checkboxPrimaryAccountCondition)
                .setButtonDrawable(AppCompatResources.getDrawable(this, R.drawable.custom_checkbox_btn))
    }

    override fun showCheckboxUnlinkPartnerAccountsError() {
        findViewById<TextView>(R.id.errorForCheckboxUnlinkPartnerAccounts).visibility = View.VISIBLE
        findViewById<CheckBox>(R.id.checkboxUnlinkPartnerAccounts)
                .setButtonDrawable(AppCompatResources.getDrawable(this, R.drawable.checkbox_error))
    }

    override fun clearUnlinkPartnerAccountsError() {
        findViewById<TextView>(R.id.errorForCheckboxUnlinkPartnerAccounts).visibility = View.GONE
        findViewById<CheckBox>(R.id.checkboxUnlinkPartnerAccounts)
                .setButtonDrawable(AppCompatResources.getDrawable(this, R.drawable.custom_checkbox_btn))
    }

    /**
     * Showing and clearing the dropdown error is left to the custom view, which receives the
     * message resource.
     */
    override fun showReasonError() {
        findViewById<SydarexAutoCompleteTextView>(R.id.reasonForClosure).showError(R.string.reason_for_closure_error)
    }

    override fun clearReasonError() {
        findViewById<SydarexAutoCompleteTextView>(R.id.reasonForClosure).clearError()
    }

    /**
     * The toolbar's home arrow is reported to the presenter instead of closing the screen here.
     * Other items fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                presenter.onBackClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The free-text field is shown or hidden only on the presenter's request; GONE removes it from
     * the layout.
     */
    override fun showOtherReasonText() {
        findViewById<SydarexCustomField>(R.id.otherReasonText).visibility = View.VISIBLE
    }

    override fun hideOtherReasonText() {
        findViewById<SydarexCustomField>(R.id.otherReasonText).visibility = View.GONE
    }

    /**
     * Leaves through the closeSlideInActivity extension; the presenter decides when this is
     * called.
     */
    override fun navigateBack() {
        closeSlideInActivity()
    }

    /**
     * Receives a ready-made URI string from the presenter and hands it unchanged to the
     * launchDialer extension.
     */
    override fun navigateToDialer(phoneNumberUri: String) {
        launchDialer(phoneNumberUri)
    }

    /**
     * Fills the dropdown with the presenter's reasons. TYPE_NULL keeps the keyboard away so the
     * field acts as a picker, and tapping the inner text view opens the list. Each row is inflated
     * from view_closure_reason_selection.
     */
    override fun setupClosureReasonSelection(selection: List<String>) {
        val reasonForClosure = findViewById<SydarexAutoCompleteTextView>(R.id.reasonForClosure)
        reasonForClosure.setLabel(R.string.reason_for_closure)
        reasonForClosure.setInputType(InputType.TYPE_NULL)
        reasonForClosure.findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteTextView).setHint(R.string.choose_an_option)
        reasonForClosure.setAdapter(ArrayAdapter(this, R.layout.view_closure_reason_selection, selection))
        reasonForClosure.findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteTextView).setOnClickListener {
            reasonForClosure.showFocus()
            reasonForClosure.showDropDown()
        }
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    /**
     * A plain alert with a title and a message; no action is passed, so nothing is reported back
     * to the presenter.
     */
    override fun showErrorProcessingRequestDialog() {
        showAlert(title = getString(R.string.error_title_new), message = getString(R.string.close_account_error_modal_description))
    }

    /**
     * Success and failure both end in onLogoutFinalized, and only the failure passes its
     * exception. onCancelled is empty, so a cancelled logout leaves the presenter uninformed.
     */
    override fun logoutIdentity() {
        SydarexIdentity.logout(this, object : LogoutCallback {
            override fun onSuccess() {
                presenter.onLogoutFinalized()
            }

            override fun onFailure(exception: AuthenticationException) {
                presenter.onLogoutFinalized(exception)
            }

            override fun onCancelled() {
            }
        })
    }

    /**
     * Only the confirm action calls back to the presenter. The cancel label is passed without an
     * action, so the presenter is not told about a cancel.
     */
    override fun showLastStepDialog() {
        showAlert(
                title = getString(R.string.close_account_last_step_dialog_title),
                message = getString(R.string.close_account_last_step_dialog_body),
                actionLabel = R.string.confirm,
                action = { _, _ -> presenter.onLastStepDialogConfirmed() },
                negativeLabel = R.string.cancel
        )
    }

    /**
     * Finishes this activity after starting the welcome screen, so pressing back does not return
     * to the closure form.
     */
    override fun navigateToWelcomeScreen() {
        startActivity(WelcomeActivity.makeIntent(this))
        finish()
    }
}
