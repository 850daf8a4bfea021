/*
 * Shows the redeem onboarding screen and passes its confirm and close taps to the presenter, which
 * answers through the Router by closing this modal activity. The activity serves as both Display
 * and Router for its presenter, so injection and presenter.inject must both finish before any
 * button can be tapped.
 */
package com.dorredor.android.sydarex.presentation.redeem

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity

import javax.inject.Inject

class RedeemOnBoardingActivity : BaseActivity(),
    RedeemOnboardingPresenter.Display,
    RedeemOnboardingPresenter.Router {

    @Inject
    override lateinit var presenter: RedeemOnboardingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem_onboarding)
        // Fills the lateinit presenter; touching presenter before this line throws
        // UninitializedPropertyAccessException.
        activityComponent.inject(this)
        presenter.inject(this, this)

        findViewById<Button>(R.id.confirmButton).setOnClickListener {
            presenter.onConfirmClicked()
        }

        findViewById<Button>(R.id.closeButton).setOnClickListener {
            presenter.onCloseClicked()
        }
    }

    /**
     * Called by the presenter for both confirm and close.
     */
    override fun navigateBack() {
        closeModalActivity()
    }

    companion object {

        /**
         * Carries no extras; the screen needs no input.
         */
        fun makeIntent(context: Context): Intent {
            return Intent(context, RedeemOnBoardingActivity::class.java)
        }
    }
}
