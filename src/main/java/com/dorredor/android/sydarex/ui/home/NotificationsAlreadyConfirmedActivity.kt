/*
 * Shows a fixed confirmation screen whose only actions are closing it, either with the back key or
 * with the confirmation button. After injection, the activity passes itself to the presenter as
 * both display and router and starts it. Both actions then go through the presenter, which calls
 * closeActivity.
 */
package com.dorredor.android.sydarex.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity

import javax.inject.Inject

class NotificationsAlreadyConfirmedActivity :
    BaseActivity(),
    NotificationsAlreadyConfirmedPresenter.Display,
    NotificationsAlreadyConfirmedPresenter.Router {

    @Inject public override lateinit var presenter: NotificationsAlreadyConfirmedPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notifications_already_confirmed)
        // Injection must come before the next line, because the presenter field is lateinit.
        activityComponent.inject(this)
        presenter.inject(this, this)
        presenter.onPostCreate()

        findViewById<Button>(R.id.confirmation_button).setOnClickListener {
            presenter.onConfirmationButtonClicked()
        }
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

    /**
     * super is not called, so back navigation only happens through presenter.onBackClicked and
     * closeActivity.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    override fun closeActivity() {
        finish()
    }

    companion object {
        /**
         * The intent carries no extras; the screen needs no input.
         */
        fun makeIntent(context: Context): Intent {
            return Intent(context, NotificationsAlreadyConfirmedActivity::class.java)
        }
    }
}
