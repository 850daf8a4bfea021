/*
 * Shows the communication preferences screen: three buttons whose clicks go straight to the
 * presenter, which answers through this activity as both its Display and its Router. onCreate must
 * set the layout, run injection, and then hand itself to the presenter before any listener can
 * fire, because the presenter's display and router stay unset until then. The presenter calls back
 * here only to navigate or to show the confirmation dialog.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.dorredor.android.sydarex.presentation.extensions.showAlert

import javax.inject.Inject

class CommunicationPreferencesActivity : BaseActivity(),
    CommunicationPreferencesPresenter.Display,
    CommunicationPreferencesPresenter.Router {

    companion object {
        fun makeIntent(context: Context): Intent {
            return Intent(context, CommunicationPreferencesActivity::class.java)
        }
    }

    @Inject
    public override lateinit var presenter: CommunicationPreferencesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_communication_preferences)
        // Injection fills presenter, so calling presenter.inject before this line would touch an
        // uninitialized lateinit property.
        activityComponent.inject(this)
        presenter.inject(display = this, router = this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            // The action bar's own title is cleared so only the custom toolbar text view shows the
            // screen name.
            title = null
        }
        findViewById<TextView>(R.id.toolbarTextView).text = getString(R.string.communication_preferences)

        findViewById<TextView>(R.id.sydarexCommunicationButton).setOnClickListener {
            presenter.onSydarexCommunicationClicked()
        }

        findViewById<TextView>(R.id.partnerEmailSharingButton).setOnClickListener {
            presenter.onPartnerEmailSharingClicked()
        }

        findViewById<TextView>(R.id.targetedDigitalAdsButton).setOnClickListener {
            presenter.onTargetedDigitalAdsClicked()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through the presenter rather than finishing here, so the presenter
        // decides how the screen is left.
        return if (item.itemId == android.R.id.home) {
            presenter.onBackClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun navigateBack() {
        closeSlideInActivity()
    }

    override fun navigateToUri(uri: Uri) {
        launchUri(uri)
    }

    /**
     * The positive action tells the presenter first, which logs analytics and opens the email
     * preferences link, and only then dismisses the dialog.
     */
    override fun showSydarexCommunicationConfirmationDialog() {
        showAlert(
            title = getString(R.string.sydarex_communication),
            message = getString(R.string.manage_email_preferences_message),
            action = { dialog, _ ->
                presenter.onSydarexCommunicationConfirmed()
                dialog.dismiss()
            }
        )
    }

}
