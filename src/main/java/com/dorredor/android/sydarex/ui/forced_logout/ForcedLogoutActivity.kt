/*
 * Shows an alert telling the user they were logged out, and its action replaces this screen with
 * the welcome screen.
 */
package com.dorredor.android.sydarex.ui.forced_logout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity
import com.dorredor.android.sydarex.presentation.extensions.showAlert

class ForcedLogoutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forced_logout)

        // With isCancellable set to false, the dialog is left through its action, which leads to
        // navigateToWelcome.
        showAlert(
                title = getString(R.string.forced_logout_error_dialog_title),
                message = getString(R.string.forced_logout_error_dialog_description),
                actionLabel = R.string.forced_logout_error_dialog_action,
                action = { _, _ -> navigateToWelcome() },
                isCancellable = false
        )
    }

    private fun navigateToWelcome() {
        startActivity(WelcomeActivity.makeIntent(this))
        // finish removes this activity, so pressing back from the welcome screen does not return
        // to the alert.
        finish()
        // Zero for both animations makes the switch to the welcome screen show no transition.
        overridePendingTransition(0, 0)
    }

    companion object {

        fun makeIntent(context: Context) = Intent(context, ForcedLogoutActivity::class.java)
    }
}
