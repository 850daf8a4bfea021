/*
 * Shows a modal information screen whose close button, primary button and system back all go
 * through the presenter's onBackClicked. That method logs a close action and then calls
 * navigateBack here to dismiss the modal. The activity serves as both the presenter's Display and
 * Router, bound in onCreate.
 */
package com.dorredor.android.sydarex.presentation.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.InformationModal
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import javax.inject.Inject

class SendCardOnboardingActivity : BaseActivity(), SendCardOnboardingPresenter.Display,
    SendCardOnboardingPresenter.Router {
    @Inject
    override lateinit var presenter: SendCardOnboardingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_card_onboarding)
        // Injection must come before presenter.inject, because the presenter field is lateinit and
        // stays unset until then.
        activityComponent.inject(this)
        presenter.inject(this, this)

        findViewById<InformationModal>(R.id.modal).setCloseOnClickListener { presenter.onBackClicked() }
        findViewById<InformationModal>(R.id.modal).setPrimaryButtonOnClickListener { presenter.onBackClicked() }
    }

    /**
     * Super is not called, so back only closes the screen through the presenter's navigateBack.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    override fun navigateBack() {
        closeModalActivity()
    }

    companion object {
        fun makeIntent(context: Context): Intent =
            Intent(context, SendCardOnboardingActivity::class.java)
    }
}
