/*
 * Displays account settings for the fuel offer, Velocity auto-transfer and email preferences, and
 * serves as the Display and Router for an AccountDetailsPresenter. onCreate injects the presenter,
 * registers this activity with it and wires each row's click to a presenter callback. The
 * presenter then pushes text, row visibility and loading state back through the Display methods.
 * Navigation requests return through the Router methods, which open slide-in activities, launch a
 * URI or close this screen. Back from both the toolbar and the system goes to the presenter rather
 * than finishing the activity directly.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.extensions.startSlideInActivity

import javax.inject.Inject

class AccountDetailsActivity : BaseActivity(), AccountDetailsPresenter.Display,
    AccountDetailsPresenter.Router {

    companion object {
        fun makeIntent(context: Context) = Intent(context, AccountDetailsActivity::class.java)
    }

    @Inject
    override lateinit var presenter: AccountDetailsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_details)

        // This must run before presenter.inject, because the lateinit presenter stays unset until
        // here and reading it earlier throws.
        activityComponent.inject(this)

        presenter.inject(this, this)

        // The action bar's own title is cleared so that only the custom toolbarTextView shows the
        // screen name.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = null
        findViewById<TextView>(R.id.toolbarTextView).text = getString(R.string.account_details)

        findViewById<ConstraintLayout>(R.id.fuelOfferLayout).setOnClickListener {
            presenter.onFuelOfferClicked()
        }

        findViewById<ConstraintLayout>(R.id.velocityAutoTransferLayout).setOnClickListener {
            presenter.onVelocityAutoTransferClicked()
        }

        findViewById<ConstraintLayout>(R.id.emailPreferencesLayout).setOnClickListener {
            presenter.onManageEmailPreferencesClicked()
        }
    }

    /**
     * The toolbar home button is consumed and routed to the presenter; every other item falls
     * through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            presenter.onBackClicked()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * super is not called, so the activity closes only when the presenter answers with
     * navigateBack.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    override fun setSelectedFuelOption(option: String) {
        findViewById<TextView>(R.id.selectedFuelOption).text = option
    }

    /**
     * The parameter is a string resource id, resolved here with getString before it is set.
     */
    override fun setVelocityAutoTransferEnabledText(text: Int) {
        findViewById<TextView>(R.id.velocityAutoTransferButton).text = getString(text)
    }

    override fun showManageEmailConfirmationDialog() {
        showAlert(
            getString(R.string.manage_email_preferences),
            getString(R.string.manage_email_preferences_message),
            action = { dialog, _ ->
                presenter.onManageEmailPreferencesConfirmed()
                dialog.dismiss()
            }
        )
    }

    override fun showVelocityAutoTransferOption() {
        // The divider is shown and hidden together with the row, so no separator is left behind
        // when the option is gone.
        findViewById<ConstraintLayout>(R.id.velocityAutoTransferLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.velocityAutoTransferLayoutDivider).visibility = View.VISIBLE
    }

    override fun hideVelocityAutoTransferOption() {
        findViewById<ConstraintLayout>(R.id.velocityAutoTransferLayout).visibility = View.GONE
        findViewById<View>(R.id.velocityAutoTransferLayoutDivider).visibility = View.GONE
    }

    override fun showLoadingAutoTransferPreference() {
        // Each ViewSwitcher uses child 0 for the loading state and child 1 for the loaded value,
        // so the child order in the layout must match these indices.
        findViewById<ViewSwitcher>(R.id.velocityAutoStateSwitcher).displayedChild = 0
    }

    override fun hideLoadingAutoTransferPreference() {
        findViewById<ViewSwitcher>(R.id.velocityAutoStateSwitcher).displayedChild = 1
    }

    override fun showLoadingFuelOptionPreference() {
        findViewById<ViewSwitcher>(R.id.fuelOptionStateSwitcher).displayedChild = 0
    }

    override fun hideLoadingFuelOptionPreference() {
        findViewById<ViewSwitcher>(R.id.fuelOptionStateSwitcher).displayedChild = 1
    }

    override fun navigateBack() {
        // The screen exits through the slide-in close helper, which pairs with
        // startSlideInActivity used to open screens.
        closeSlideInActivity()
    }

    override fun navigateToUri(uri: Uri) {
        launchUri(uri)
    }

    override fun navigateToFuelOffer() {
        // Both sub-screens open with the slide-in helper, just as this screen closes with its
        // counterpart.
        startSlideInActivity(FuelToggleActivity.makeIntent(this))
    }

    override fun navigateToVelocityAutoTransfer() {
        startSlideInActivity(VelocityAutoTransferActivity.makeIntent(this))
    }
}
