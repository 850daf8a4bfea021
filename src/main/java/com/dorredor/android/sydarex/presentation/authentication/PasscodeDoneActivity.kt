package com.dorredor.android.sydarex.presentation.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.startup.OnboardingActivity
import com.dorredor.android.sydarex.ui.home.MainActivity
import kotlinx.android.synthetic.main.activity_passcode_done.*
import javax.inject.Inject

class PasscodeDoneActivity : BaseActivity(), PasscodeDonePresenter.Display, PasscodeDonePresenter.Router {

    @Inject
    public override lateinit var presenter: PasscodeDonePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_passcode_done)

        activityComponent.inject(this)
        presenter.inject(this, this)

        startButton.setOnClickListener {
            presenter.onStartButtonClicked()
        }
    }

    override fun navigateToHome() {
        startActivity(MainActivity.makeIntent(this))
        finish()
    }

    override fun navigateToOnboarding() {
        startActivity(OnboardingActivity.makeIntent(this))
    }

    companion object {
        fun makeIntent(context: Context) = Intent(context, PasscodeDoneActivity::class.java)
    }
}
