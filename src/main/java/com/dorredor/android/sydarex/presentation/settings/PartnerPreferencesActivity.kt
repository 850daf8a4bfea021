/*
 * Shows the partner preferences list and forwards each row tap, the toolbar home button and the
 * back key to PartnerPreferencesPresenter. The presenter then drives what is visible through this
 * activity's Display methods. The Router methods open FuelToggleActivity,
 * VelocityAutoTransferActivity and DollarOffPreferenceActivity with the slide-in transition. Rows
 * are shown or hidden together with their dividers, and two ViewSwitchers swap the fuel and auto
 * transfer rows between a loading child and their value.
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

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.dorredor.android.sydarex.presentation.extensions.startSlideInActivity

import javax.inject.Inject

/**
 * Partner preferences interactions:
 * 1. Fuel offer button
 * 2. Velocity auto transfer button
 * 3. Dollar off preference button
 */
class PartnerPreferencesActivity : BaseActivity(), PartnerPreferencesPresenter.Display,
    PartnerPreferencesPresenter.Router {

    /**
     * Injections
     */
    @Inject
    public override lateinit var presenter: PartnerPreferencesPresenter

    /**
     * Lifecycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partner_preferences)

        // Setup dependency injection
        activityComponent.inject(this)
        // activityComponent.inject sets the lateinit presenter, so it must run first;
        // presenter.inject must then run before the listeners below, which call presenter methods
        // that use the display and router.
        presenter.inject(this, this)

        // Setup toolbar
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Clears the action bar's own title so that only toolbarTextView shows a heading; the safe
        // call skips this when no action bar was set.
        supportActionBar?.title = null

        // Setup toolbar textview
        findViewById<TextView>(R.id.toolbarTextView).text = getString(R.string.partner_preferences)

        // Setup fuel offer menu item
        findViewById<ConstraintLayout>(R.id.fuelOfferLayout).setOnClickListener { presenter.onFuelOfferClicked() }

        // Setup velocity auto transfer menu item
        findViewById<ConstraintLayout>(R.id.velocityAutoTransferLayout).setOnClickListener { presenter.onVelocityAutoTransferClicked() }

        // Setup dollar off preference menu item
        findViewById<ConstraintLayout>(R.id.dollarOffPreferenceLayout).setOnClickListener {
            // The listener is attached whether or not the row is visible; a GONE row receives no
            // taps, so it fires only after showDollarOffPreference has made the row visible.
            presenter.onDollarOffPreferenceClicked()
        }
    }

    /**
     * Toolbar stuff
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button is consumed here and sent through the presenter like the back
        // key; every other item falls to the default handling.
        return when (item.itemId) {
            android.R.id.home -> {
                presenter.onBackClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Intercept back button
     */
    override fun onBackPressed() {
        // super is not called, so the system back key takes the same presenter route as the
        // toolbar home button instead of the default finish.
        presenter.onBackClicked()
    }

    /**
     * PartnerPreferencesPresenter.Display implementation
     */
    override fun setSelectedFuelOption(option: String) {
        // The option text is shown exactly as passed in, with no formatting or resource lookup.
        findViewById<TextView>(R.id.selectedFuelOption).text = option
    }

    override fun showDollarOffPreference() {
        findViewById<ConstraintLayout>(R.id.dollarOffPreferenceLayout).visibility = View.VISIBLE
        // The row and its divider are made visible together, so the list never shows a separator
        // without its row.
        findViewById<View>(R.id.dollarOffPreferenceLayoutDivider).visibility = View.VISIBLE
    }

    override fun showFuelOptionPreference() {
        findViewById<ConstraintLayout>(R.id.fuelOfferLayout).visibility = View.VISIBLE
    }

    override fun hideFuelOptionPreference() {
        findViewById<ConstraintLayout>(R.id.fuelOfferLayout).visibility = View.GONE
    }

    override fun setDollarOffPreferenceText(isEnabled: Boolean) {
        when {
            !isEnabled -> {
                findViewById<TextView>(R.id.dollarOffPreferenceButton).text = getString(R.string.value_on)
            }
            isEnabled -> {
                findViewById<TextView>(R.id.dollarOffPreferenceButton).text = getString(R.string.value_off)
            }
        }
    }

    override fun setVelocityAutoTransferEnabledText(isEnabled: Boolean) {
        // The two branches cover both Boolean values, so the label is always set to one of the two
        // strings.
        when {
            isEnabled -> {
                findViewById<TextView>(R.id.velocityAutoTransferButton).text = getString(R.string.value_on)
            }
            !isEnabled -> {
                findViewById<TextView>(R.id.velocityAutoTransferButton).text = getString(R.string.value_off)
            }
        }
    }

    override fun showVelocityAutoTransferOption() {
        findViewById<ConstraintLayout>(R.id.velocityAutoTransferLayout).visibility = View.VISIBLE
        // The divider follows the row's visibility here and in the hide method below, keeping the
        // row and its separator in step.
        findViewById<View>(R.id.velocityAutoTransferLayoutDivider).visibility = View.VISIBLE
    }

    override fun hideVelocityAutoTransferOption() {
        findViewById<ConstraintLayout>(R.id.velocityAutoTransferLayout).visibility = View.GONE
        findViewById<View>(R.id.velocityAutoTransferLayoutDivider).visibility = View.GONE
    }

    override fun showLoadingAutoTransferPreference() {
        // The show and hide loading pair relies on child 0 of this ViewSwitcher being the loading
        // state and child 1 the loaded value in the layout, so reordering those children would
        // invert both methods.
        findViewById<ViewSwitcher>(R.id.velocityAutoStateSwitcher).displayedChild = 0
    }

    override fun hideLoadingAutoTransferPreference() {
        findViewById<ViewSwitcher>(R.id.velocityAutoStateSwitcher).displayedChild = 1
    }

    override fun showLoadingFuelOptionPreference() {
        // The fuel switcher uses the same rule: child 0 is the loading state and child 1 the
        // value.
        findViewById<ViewSwitcher>(R.id.fuelOptionStateSwitcher).displayedChild = 0
    }

    override fun hideLoadingFuelOptionPreference() {
        findViewById<ViewSwitcher>(R.id.fuelOptionStateSwitcher).displayedChild = 1
    }

    /**
     * PartnerPreferencesPresenter.Router implementation
     */
    override fun navigateBack() {
        closeSlideInActivity()
    }

    override fun navigateToUri(uri: Uri) {
        launchUri(uri)
    }

    override fun navigateToFuelOffer() {
        // Each of these Router methods opens its preference screen with the slide-in transition,
        // the same one navigateBack uses to close this activity.
        startSlideInActivity(FuelToggleActivity.makeIntent(this))
    }

    override fun navigateToVelocityAutoTransfer() {
        startSlideInActivity(VelocityAutoTransferActivity.makeIntent(this))
    }

    override fun navigateToInstantTenDollarOff() {
        startSlideInActivity(DollarOffPreferenceActivity.makeIntent(this))
    }

    /**
     * Factory method for creating this activity
     */
    companion object {
        /**
         * Builds an explicit intent with no extras, because this screen reads nothing from its
         * intent.
         */
        fun makeIntent(context: Context) =
            Intent(context, PartnerPreferencesActivity::class.java)
    }
}
