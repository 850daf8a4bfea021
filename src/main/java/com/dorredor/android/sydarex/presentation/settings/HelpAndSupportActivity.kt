/*
 * Hosts the help and support screen and serves as both the Display and the Router for
 * HelpAndSupportPresenter. Taps on call us, FAQ, close account and the toolbar home button go to
 * presenter methods. The presenter then calls back here to hide the close account section, fill
 * the version labels, or open the dialer, a URI or CloseAccountActivity. Because this activity is
 * handed to the presenter as both roles, the presenter must be injected and given this activity
 * before any listener can fire.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.close_account.CloseAccountActivity
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.launchDialer
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.dorredor.android.sydarex.presentation.extensions.startSlideInActivity

import javax.inject.Inject

/**
 * Help and supports interactions
 * 1. Call us
 * 2. FAQ button
 * 3. Close account button
 */
class HelpAndSupportActivity: BaseActivity(), HelpAndSupportPresenter.Display,
    HelpAndSupportPresenter.Router {

    /**
     * Injections
     */
    @Inject public override lateinit var presenter: HelpAndSupportPresenter

    /**
     * Lifecycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before any findViewById call below, or those lookups find no
        // views and the calls on them fail.
        setContentView(R.layout.activity_help_and_support)

        // Setup dependency injection
        activityComponent.inject(this)
        // activityComponent.inject sets the lateinit presenter, so it must run first;
        // presenter.inject must then run before the listeners, because the presenter reads its
        // display and router when handling clicks.
        presenter.inject(this, this)

        // Setup toolbar
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Clears the action bar's own title so that only toolbarTextView shows a heading; the safe
        // call skips this when no action bar was set.
        supportActionBar?.title = null

        // Setup toolbar textview
        findViewById<TextView>(R.id.toolbarTextView).text = getString(R.string.help_and_support)

        // Setup call us button
        findViewById<LinearLayout>(R.id.callUsButton).setOnClickListener { presenter.onCallUsClicked() }

        // Setup FAQ menu item
        findViewById<TextView>(R.id.faqButton).setOnClickListener { presenter.onFaqClicked() }

        // Setup close account button
        findViewById<TextView>(R.id.closeAccountButton).setOnClickListener { presenter.onCloseButtonClicked() }
    }

    /**
     * Toolbar stuff
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button is consumed here and sent through the presenter, so it closes
        // with the slide-in transition; every other item falls to the default handling.
        return when (item.itemId) {
            android.R.id.home -> {
                presenter.onBackClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * HelpAndSupportPresenter.Display implementation
     */
    override fun hideCloseAccount() {
        // GONE takes the whole close account section out of the layout, leaving no blank space.
        findViewById<ConstraintLayout>(R.id.closeAccountLayout).visibility = View.GONE
    }

    override fun showVersion(appVersion: String, appVersionCode: Int) {
        // Each string resource takes one format argument: the version name here and the integer
        // version code on the next line.
        findViewById<TextView>(R.id.semanticVersion).text = getString(R.string.semantic_version, appVersion)
        findViewById<TextView>(R.id.versionCode).text = getString(R.string.version_code, appVersionCode)
    }

    /**
     * HelpAndSupportPresenter.Router implementation
     */
    override fun navigateBack() {
        closeSlideInActivity()
    }

    override fun navigateToDialer(phoneNumberUri: String) {
        launchDialer(phoneNumberUri)
    }

    override fun navigateToUri(uri: Uri) {
        launchUri(uri)
    }

    override fun navigateToCloseAccount() {
        // Opens account closing as a new slide-in screen rather than closing this one.
        startSlideInActivity(CloseAccountActivity.makeIntent(this))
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
            Intent(context, HelpAndSupportActivity::class.java)
    }
}
