/*
 * Screen for turning an automatic points transfer on or off, with a toggle, a description and a
 * terms link. The activity is both the passive display and the router for an injected presenter.
 * It forwards toggle taps, back presses and terms clicks to the presenter, which calls back to
 * fill in content, show confirmation dialogs, drive the loading state and navigate. Injection in
 * onCreate must finish before anything touches the presenter. Point amounts are formatted with the
 * SydarexLocale.Australia locale before they are substituted into templates.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.buildLoadingIndicator
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.utils.DialogUtils
import com.dorredor.android.sydarex.utils.SydarexLocale
import kotlinx.android.synthetic.main.activity_velocity_auto_transfer.*
import java.text.NumberFormat
import javax.inject.Inject

class VelocityAutoTransferActivity : BaseActivity(), VelocityAutoTransferPresenter.Display,
    VelocityAutoTransferPresenter.Router {

    companion object {
        fun makeIntent(context: Context) = Intent(context, VelocityAutoTransferActivity::class.java)
    }

    private lateinit var loadingIndicator: Dialog

    @Inject
    public override lateinit var presenter: VelocityAutoTransferPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_velocity_auto_transfer)
        // Fills the lateinit presenter; any presenter access before this line throws
        // UninitializedPropertyAccessException.
        activityComponent.inject(this)
        // The activity is passed twice, once as the Display and once as the Router.
        presenter.inject(this, this)

        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // Clears the action bar title so only the custom toolbar text set below is shown.
            title = null
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
        }

        toolbar.findViewById<TextView>(R.id.toolbarTextView).text = getString(R.string.velocity_auto_transfer)

        loadingIndicator = buildLoadingIndicator()

        sydarexToggle.setOnClickListener {
            // The listener doesn't set the toggle itself. It asks the presenter for the opposite
            // of the current state, so a toggle that is on requests false.
            presenter.onConfirmAutoSweepUpdate(!sydarexToggle.getToggle())
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through the same presenter call as the system back button, so
        // both exits are handled in one place.
        return if (item.itemId == android.R.id.home) {
            presenter.onBackClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // super isn't called, so the screen closes only when the presenter calls navigateBack.
        presenter.onBackClicked()
    }

    override fun navigateBack() {
        closeSlideInActivity()
    }

    override fun setAutoTransferOn(initialSetup: Boolean) {
        sydarexToggle.setToggle(true)
        // refreshView is called only when initialSetup is true; otherwise only the toggle state
        // changes.
        if (initialSetup) sydarexToggle.refreshView()
    }

    override fun setAutoTransferOff(initialSetup: Boolean) {
        sydarexToggle.setToggle(false)
        if (initialSetup) sydarexToggle.refreshView()
    }

    override fun showPageContent(
        title: String,
        descriptionTemplate: String,
        termsAndConditions: String,
        redemptionPointsCost: Long,
        velocityPointsValue: Long
    ) {
        // Both amounts are formatted with digit grouping before substitution. String.replace swaps
        // every occurrence of each placeholder, and a template without a placeholder is left
        // unchanged.
        val formattedRedemptionPointsCost =
            NumberFormat.getNumberInstance(SydarexLocale.Australia.locale).format(redemptionPointsCost)
        val formattedVelocityPointsValue =
            NumberFormat.getNumberInstance(SydarexLocale.Australia.locale).format(velocityPointsValue)

        autoTransferTitle.text = title
        autoTransferDescription.text = descriptionTemplate.replace(
            getString(R.string.redemption_points_cost_placeholder),
            formattedRedemptionPointsCost
        ).replace(getString(R.string.velocity_points_value_placeholder), formattedVelocityPointsValue)
        val termsAndConditionsSpannable = SpannableString(termsAndConditions)
        // The underline runs from index 0 to the full length, so the whole terms text looks like a
        // link.
        termsAndConditionsSpannable.setSpan(UnderlineSpan(), 0, termsAndConditionsSpannable.length, 0)
        autoTransferTermsAndConditionsText.text = termsAndConditionsSpannable
        // Each call replaces any earlier click listener, so repeated calls never stack handlers.
        autoTransferTermsAndConditionsText.setOnClickListener { presenter.onTermsAndConditionsClick() }

        // The content container is made visible only here, after all its text has been set.
        container.visibility = View.VISIBLE
    }

    override fun showErrorDialog() {
        val title = getString(R.string.generic_error_title)
        val message = getString(R.string.generic_error_message)
        showAlert(title, message)
    }

    override fun navigateToUri(uri: Uri) {
        launchUri(uri)
    }

    override fun showEnableAutoSweepConfirmation(
        title: String,
        descriptionTemplate: String,
        redemptionPointsCost: Long,
        velocityPointsValue: Long
    ) {
        val formattedRedemptionPointsCost =
            NumberFormat.getNumberInstance(SydarexLocale.Australia.locale).format(redemptionPointsCost)
        val formattedVelocityPointsValue =
            NumberFormat.getNumberInstance(SydarexLocale.Australia.locale).format(velocityPointsValue)

        val message = descriptionTemplate.replace(
            getString(R.string.redemption_points_cost_placeholder),
            formattedRedemptionPointsCost
        ).replace(getString(R.string.velocity_points_value_placeholder), formattedVelocityPointsValue)

        // Only a positive button is given. OK tells the presenter first and then dismisses the
        // dialog.
        DialogUtils.showAlertDialog(
            context = this,
            title = title,
            message = message,
            positiveButtonText = getString(R.string.ok),
            positiveButtonClickListener = DialogInterface.OnClickListener { dialog, _ ->
                run {
                    presenter.onAutoTransferEnabledPopupOkAction()
                    dialog.dismiss()
                }
            },
            negativeButtonText = null,
            negativeButtonClickListener = null
        )
    }

    override fun showDisableAutoSweepConfirmation(title: String, descriptionTemplate: String) {
        // The description is shown as is, without placeholder substitution. Unlike the enable
        // dialog, this listener reports to the presenter but doesn't call dismiss itself.
        DialogUtils.showAlertDialog(
            context = this,
            title = title,
            message = descriptionTemplate,
            positiveButtonText = null,
            positiveButtonClickListener = DialogInterface.OnClickListener { _, _ ->
                presenter.onDisableAutoSweepPopupPositiveButtonClicked()
            },
            negativeButtonText = null,
            negativeButtonClickListener = null
        )
    }

    override fun showLoading() {
        loadingIndicator.show()
    }

    /**
     * Besides closing the dialog, this hides both animations and shows both labels, undoing
     * whatever setOnToSelected or setOffToSelected changed.
     */
    override fun hideLoading() {
        loadingIndicator.dismiss()
        onAnimation.visibility = View.GONE
        offAnimation.visibility = View.GONE
        onTextView.visibility = View.VISIBLE
        offTextView.visibility = View.VISIBLE
    }

    override fun setOnToSelected() {
        // Sets the toggle to on and swaps the On label for its animation until hideLoading
        // restores the label.
        sydarexToggle.setToggle(true)
        onAnimation.visibility = View.VISIBLE
        onTextView.visibility = View.GONE
    }

    override fun setOffToSelected() {
        // Mirror of setOnToSelected for the Off side, using the off animation and label.
        sydarexToggle.setToggle(false)
        offAnimation.visibility = View.VISIBLE
        offTextView.visibility = View.GONE
    }

}
