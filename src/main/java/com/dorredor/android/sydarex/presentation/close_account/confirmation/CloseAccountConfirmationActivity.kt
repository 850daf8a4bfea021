/*
 * Shows the close-account confirmation screen and ends it when its button is tapped. A tap goes to
 * the presenter, which calls back into this activity as its Router, and close finishes the
 * activity.
 */
package com.dorredor.android.sydarex.presentation.close_account.confirmation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import javax.inject.Inject

class CloseAccountConfirmationActivity : BaseActivity(), CloseAccountConfirmationPresenter.Router {

	companion object {
		fun makeIntent(context: Context): Intent {
			return Intent(context, CloseAccountConfirmationActivity::class.java)
		}
	}

	@Inject
	override lateinit var presenter: CloseAccountConfirmationPresenter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_close_account_confirmation)
		// Must run before the presenter is used, since the lateinit field throws until it is
		// injected.
		activityComponent.inject(this)
		presenter.inject(router = this)

		findViewById<Button>(R.id.closeButton).setOnClickListener { presenter.closeClicked() }
	}

	override fun close() {
		finish()
	}
}
