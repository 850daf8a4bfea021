/*
 * A single onboarding screen that hands both the get-started button and the back key to its
 * presenter. The presenter records that this onboarding was read and then calls navigateToHome
 * here, which opens MainActivity and finishes this activity.
 */
package com.dorredor.android.sydarex.presentation.startup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.ui.home.MainActivity
import kotlinx.android.synthetic.main.activity_max_onboarding.*
import javax.inject.Inject

class MaxOnboardingActivity : BaseActivity(), MaxOnboardingPresenter.Display, MaxOnboardingPresenter.Router {

    @Inject
    override lateinit var presenter: MaxOnboardingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_max_onboarding)
        // The component must inject the presenter before presenter.inject is called, because
        // presenter is lateinit until then.
        activityComponent.inject(this)
        presenter.inject(this, this)

        getStartedButton.setOnClickListener { presenter.onGetStartedButtonClicked() }
    }

    /**
     * super is not called, so back never just pops this screen. It always dismisses onboarding
     * through the presenter.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    override fun navigateToHome() {
        startActivity(MainActivity.makeIntent(this))
        finish()
    }

    companion object {
        fun makeIntent(context: Context) = Intent(context, MaxOnboardingActivity::class.java)
    }
}
