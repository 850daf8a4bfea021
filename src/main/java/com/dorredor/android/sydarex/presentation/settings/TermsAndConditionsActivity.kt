/*
 * Hosts the terms and conditions screen. Each of its four rows calls a presenter method that picks
 * a configured URL, and the presenter answers through navigateToUri, which opens that URL with
 * launchUri. Injection and presenter binding happen in onCreate after the layout is set. Back
 * navigation, from both the toolbar home button and the system back key, goes through the
 * presenter to closeSlideInActivity.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import com.dorredor.android.sydarex.presentation.extensions.launchUri

import javax.inject.Inject

class TermsAndConditionsActivity : BaseActivity(), TermsAndConditionsPresenter.Display, TermsAndConditionsPresenter.Router {

    @Inject override lateinit var presenter: TermsAndConditionsPresenter

    companion object {
        fun makeIntent(context: Context) = Intent(context, TermsAndConditionsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_and_conditions)
        // Injection and binding come before the click listeners, since each click reads the
        // lateinit presenter.
        getActivityComponent().inject(this)
        presenter.inject(this, this)
        setSupportActionBar(findViewById(R.id.toolbar))
        // The action bar's own title is cleared; the screen title is shown in toolbarTextView
        // instead.
        supportActionBar?.setTitle(null)
        findViewById<TextView>(R.id.toolbarTextView).setText(getString(R.string.terms_and_conditions))
        findViewById<ConstraintLayout>(R.id.sydarexDollarsTermsButton).setOnClickListener {
            presenter.onSydarexDollarsTermsButtonClicked()
        }
        findViewById<ConstraintLayout>(R.id.sydarexTermsButton).setOnClickListener {
            presenter.onSydarexTermsButtonClicked()
        }
        findViewById<ConstraintLayout>(R.id.termsOfUseButton).setOnClickListener {
            presenter.onTermsOfUseButtonClicked()
        }
        findViewById<ConstraintLayout>(R.id.privacyPolicyButton).setOnClickListener {
            presenter.onPrivacyPolicyButtonClicked()
        }
    }

    /**
     * Only the home/up item is handled here; any other item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
         when (item.itemId) {
                android.R.id.home -> {
                    presenter.onBackClicked()
                    return true
                }
        }
            return super.onOptionsItemSelected(item)
    }

    /**
     * super is not called, so the system's default back behaviour does not run; closing happens
     * only through the presenter and navigateBack.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()

    }

    override fun navigateBack() {
        closeSlideInActivity()
    }

    override fun navigateToUri(uri: Uri) {
        launchUri(uri)
    }
}
