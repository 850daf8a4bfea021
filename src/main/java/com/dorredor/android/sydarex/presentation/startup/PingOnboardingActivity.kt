/*
 * Hosts the ping onboarding screen. It inflates its layout, gets its presenter by injection,
 * registers itself as that presenter's display and router, and forwards confirm button clicks. On
 * the presenter's request it slides in the welcome screen.
 */
package com.dorredor.android.sydarex.presentation.startup

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.startSlideInActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_ping_onboarding.*

class PingOnboardingActivity :
    BaseActivity(),
    PingOnboardingPresenter.Display,
    PingOnboardingPresenter.Router {

    @Inject
    override lateinit var presenter: PingOnboardingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ping_onboarding)
        // Injection follows setContentView and must precede the presenter.inject call below, since
        // presenter is lateinit.
        activityComponent.inject(this)
        presenter.inject(
            display = this@PingOnboardingActivity,
            router = this@PingOnboardingActivity
        )
        confirmButton.setOnClickListener {
            presenter.onConfirmButtonClicked()
        }
    }

    override fun navigateToWelcome() {
        startSlideInActivity(WelcomeActivity.makeIntent(this))
    }

    companion object {

        /**
         * Builds a plain explicit intent that carries no extras.
         */
        fun makeIntent(context: Context): Intent {
            return Intent(context, PingOnboardingActivity::class.java)
        }
    }
}
