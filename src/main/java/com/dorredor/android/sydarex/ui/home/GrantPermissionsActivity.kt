/*
 * Shows the notification-permission prompt and serves as both Display and Router for
 * GrantPermissionsPresenter. onCreate inflates the layout, gets the presenter injected, hands
 * itself to it as both roles, then wires the two buttons to presenter calls. Resume, pause and
 * destroy are passed straight through. The presenter drives navigation back through
 * navigateToAppNotificationSettings and closeActivity.
 */
package com.dorredor.android.sydarex.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.openAppSettings
import javax.inject.Inject

class GrantPermissionsActivity : BaseActivity(), GrantPermissionsPresenter.Display,
    GrantPermissionsPresenter.Router {
    companion object {
        fun makeIntent(context: Context): Intent {
            return Intent(context, GrantPermissionsActivity::class.java)
        }
    }

    @Inject
    lateinit override var presenter: GrantPermissionsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grant_permissions)
        // Must run before presenter.inject and the click listeners, because presenter is lateinit
        // and stays unset until the component fills it.
        activityComponent.inject(this)
        presenter.inject(this, this)
        findViewById<Button>(R.id.grantPermissionsButton).setOnClickListener { presenter.grantPermissionsButtonClicked() }
        findViewById<Button>(R.id.skipButton).setOnClickListener { presenter.skipButtonOnClick() }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the screen by itself; the presenter records a
        // skip and then calls closeActivity.
        presenter.onBackClicked()
    }

    override fun navigateToAppNotificationSettings() {
        openAppSettings()
    }

    override fun closeActivity() {
        finish()
    }
}
