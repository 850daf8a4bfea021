/*
 * Runs the replace-card screen as a passive view. Each user action (tapping the address field, the
 * request button, the done button, toolbar home or system back) is forwarded to
 * ReplaceCardPresenter. The presenter answers through the Display and Router methods this activity
 * implements. The address cannot be typed: tapping the field opens the address search screen for a
 * result, and the returned object goes back to the presenter, which can push text through
 * showAddress. On success the form layout is swapped for a success layout whose estimate reuses
 * the field's current text.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.AddressSearchResult
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.LoadingButton
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.member.AddressSearchActivity
import com.dorredor.android.sydarex.presentation.member.AddressSearchPresenter
import com.dorredor.android.sydarex.presentation.settings.ReplaceCardPresenter.ErrorType
import com.dorredor.android.sydarex.utils.SydarexCustomField

import javax.inject.Inject

class ReplaceCardActivity : BaseActivity(), ReplaceCardPresenter.Display, ReplaceCardPresenter.Router {

    companion object {
        // Request code for the address search screen
        private const val REQUEST_CODE = 5001

        fun makeIntent(context: Context): Intent {
            return Intent(context, ReplaceCardActivity::class.java)
        }
    }

    /**
     * Set only in onCreate, so any presenter call before activityComponent.inject would throw
     * UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var presenter: ReplaceCardPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_replace_card)

        // Injection must come before presenter.inject and before any listener can fire; the
        // activity is passed twice, once as Display and once as Router.
        activityComponent.inject(this)
        presenter.inject(this, this)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // The title is cleared so only the custom toolbarTextView shows a heading.
        supportActionBar?.let {
            it.title = null
        }

        findViewById<TextView>(R.id.toolbarTextView).text = getString(R.string.replace_card)

        findViewById<SydarexCustomField>(R.id.addressField).setLabel(R.string.address)
        findViewById<SydarexCustomField>(R.id.addressField).setHint(R.string.address_example_hint)
        // Focus is disabled so the keyboard never edits the field; the click listener on the inner
        // EditText is the only way to change the address.
        findViewById<SydarexCustomField>(R.id.addressField).disableFocus()
        findViewById<SydarexCustomField>(R.id.addressField).findViewById<EditText>(R.id.customEditText).setOnClickListener {
            presenter.onAddressClicked()
        }

        findViewById<LoadingButton>(R.id.requestCardButton).setOnClickListener {
            presenter.onRequestCardClicked()
        }

        findViewById<Button>(R.id.doneButton).setOnClickListener { presenter.onBackClicked() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            presenter.onBackClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled search or another request code skips the presenter and only reaches super.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val serializable = data?.getSerializableExtra("c9b63501-68ac-47e0-a1cb-c35f7103b0f2")
            // Only an AddressSearchResult or an Address payload is forwarded. Null data, a missing
            // extra or any other type is ignored.
            if (serializable is AddressSearchResult) {
                presenter.onAddressSearchResultReceived(serializable)
            } else if (serializable is Address) {
                presenter.onAddressReceived(serializable)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun navigateToAddressSearch() {
        startActivityForResult(
            AddressSearchActivity.makeIntent(this, AddressSearchPresenter.AddressSearchType.ReplaceCardPostalAddress),
            REQUEST_CODE
        )
        overridePendingTransition(R.anim.enter_slide_up, R.anim.hold)
    }

    override fun showError(type: ErrorType) {
        // Every ErrorType, Generic included, is shown inline under the address field rather than
        // in a separate dialog.
        val text = when (type) {
            ErrorType.AddressRequired -> R.string.error_postal_address_required
            ErrorType.ValidPostalAddress -> R.string.postal_address_error
            ErrorType.Generic -> R.string.generic_error
        }
        findViewById<SydarexCustomField>(R.id.addressField).showError(text)
    }

    override fun showLoading() {
        findViewById<LoadingButton>(R.id.requestCardButton).showLoading()
    }

    override fun hideLoading() {
        findViewById<LoadingButton>(R.id.requestCardButton).hideLoading()
    }

    /**
     * Skipping super keeps the activity open until the presenter decides to call navigateBack.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    override fun navigateBack() {
        closeSlideInActivity()
    }

    override fun showRequestCardSuccess() {
        findViewById<LinearLayout>(R.id.replaceCardLayout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.replaceCardSuccessLayout).visibility = View.VISIBLE
        // The estimate is formatted with whatever the address EditText holds at that moment,
        // normally the last text set by showAddress; an empty field gives an estimate with no
        // address in it.
        findViewById<TextView>(R.id.arrivalEstimationTextView).text = getString(
            R.string.replace_card_delivery_estimate,
            findViewById<SydarexCustomField>(R.id.addressField).findViewById<EditText>(R.id.customEditText).text
        )
    }

    override fun showAddress(address: String) {
        findViewById<SydarexCustomField>(R.id.addressField).findViewById<EditText>(R.id.customEditText).setText(address)
    }
}
