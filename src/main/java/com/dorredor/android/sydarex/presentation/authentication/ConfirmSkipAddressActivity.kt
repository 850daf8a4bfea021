/*
 * Shows a modal that confirms skipping the address step and sends its close button, its primary
 * button and the back key to ConfirmSkipAddressPresenter. The activity carries out whichever exit
 * the presenter picks: home, passcode onboarding, or closing the modal. setContentView comes first
 * so the modal view exists when its listeners are attached.
 */
package com.dorredor.android.sydarex.presentation.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.InformationModal
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import com.dorredor.android.sydarex.presentation.extensions.startActivityFromModal
import com.dorredor.android.sydarex.ui.home.MainActivity
import javax.inject.Inject

class ConfirmSkipAddressActivity : BaseActivity(),
        ConfirmSkipAddressPresenter.Display,
        ConfirmSkipAddressPresenter.Router {

    companion object {
        fun makeIntent(context: Context): Intent =
                Intent(context, ConfirmSkipAddressActivity::class.java)
    }

    @Inject
    override lateinit var presenter: ConfirmSkipAddressPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_skip_address)
        getActivityComponent().inject(this)
        // The presenter is injected before the listeners are set, so a click always finds it
        // ready.
        presenter.inject(this, this)
        findViewById<InformationModal>(R.id.modal)
                .setCloseOnClickListener { presenter.onBackClicked() }
        findViewById<InformationModal>(R.id.modal)
                .setPrimaryButtonOnClickListener { presenter.onGotItClicked() }
    }

    override fun onBackPressed() = presenter.onBackClicked()

    /**
     * Opens passcode setup through the modal-aware helper and closes this screen.
     */
    override fun navigateToAppOnboarding() {
        startActivityFromModal(
                PasscodeStartActivity.makeIntent(this)
        )
        finish()
    }

    override fun navigateToHome() {
        // Home is started as a normal activity, not through a modal helper, before this screen
        // closes.
        startActivity(MainActivity.makeIntent(this))
        finish()
    }

    override fun navigateBack() {
        closeModalActivity()
    }
}
