/*
 * Shows the edit-email form and serves as both the Display and the Router for EditEmailPresenter,
 * so the presenter drives every view change and navigation through this activity. A launch extra
 * decides whether the back toolbar with the my_details title or the close toolbar is used, and the
 * same flag is passed to the presenter. Update clicks send the typed email to the presenter, and
 * close clicks, system back and the home button all end in presenter.onBackClicked. Errors are
 * shown by writing a message under the field and recoloring the label and underline, and
 * clearErrors reverts that.
 */
package com.dorredor.android.sydarex.presentation.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.authentication.ElevateTokenScopeUtil
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.LoadingButton
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.dorredor.android.sydarex.presentation.extensions.startSlideInActivity
import javax.inject.Inject

class EditEmailActivity : BaseActivity(), EditEmailPresenter.Display, EditEmailPresenter.Router {

    /**
     * Filled by activityComponent.inject in onCreate; it is lateinit, so nothing may touch it
     * before that call.
     */
    @Inject
    override lateinit var presenter: EditEmailPresenter

    companion object {
        private const val IS_FROM_SETTINGS = "IS_FROM_SETTINGS"

        /**
         * isFromSettings defaults to false, which is the same value onCreate reads when the extra
         * is absent.
         */
        fun makeIntent(context: Context, isFromSettings: Boolean = false) = Intent(context, EditEmailActivity::class.java).apply {
            putExtra(IS_FROM_SETTINGS, isFromSettings)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_email)

        val isFromSettings = intent.getBooleanExtra(IS_FROM_SETTINGS, false)
        if (isFromSettings) {
            findViewById<View>(R.id.toolbarWithBack).visibility = View.VISIBLE
            findViewById<View>(R.id.toolbarWithBack).findViewById<TextView>(R.id.toolbarTextView).text = getString(R.string.my_details)
            setSupportActionBar(findViewById<View>(R.id.toolbarWithBack) as Toolbar)
        } else {
            setSupportActionBar(findViewById<Toolbar>(R.id.toolbarWithClose))
        }

        // Clears the action bar's own title; in the settings case the visible title comes from
        // toolbarTextView.
        supportActionBar?.title = null

        // Field injection must come before presenter.inject, and both must come before the
        // listeners and onIntentReceived, which call into the presenter.
        activityComponent.inject(this)
        presenter.inject(this, this)

        findViewById<Button>(R.id.closeButton).setOnClickListener {
            presenter.onBackClicked()
        }

        findViewById<LoadingButton>(R.id.updateButton).setOnClickListener {
            // The field is read at click time, so the presenter gets the current input; an empty
            // field arrives as an empty string.
            presenter.onUpdateClicked(findViewById<EditText>(R.id.enterNewEmailEditText).text.toString())
        }

        presenter.onIntentReceived(isFromSettings)

        // Enabled from the start, so every system back press goes to the presenter instead of
        // finishing the activity directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                presenter.onBackClicked()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Home is routed through the dispatcher so it reaches the callback above and takes the
            // same presenter path as system back.
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun showLoading() {
        findViewById<LoadingButton>(R.id.updateButton).showLoading()
    }

    override fun hideLoading() {
        findViewById<LoadingButton>(R.id.updateButton).hideLoading()
    }

    override fun showError(type: EditEmailPresenter.ErrorType) {
        // Each ErrorType maps to one message string, and all of them share the same error styling.
        when (type) {
            EditEmailPresenter.ErrorType.MissingData -> displayErrorMessage(R.string.error_email_required)
            EditEmailPresenter.ErrorType.InvalidAddress -> displayErrorMessage(R.string.email_format_error)
            EditEmailPresenter.ErrorType.Generic -> displayErrorMessage(R.string.generic_error_message)
            EditEmailPresenter.ErrorType.EmailAlreadyInUse -> displayErrorMessage(R.string.email_in_use_error)
        }
    }

    /**
     * true shows the error text and paints the label and underline in the error color; false hides
     * the text and restores the light label and blue underline.
     */
    private fun setEnterNewEmailStyle(isError: Boolean) {
        when {
            isError -> {
                findViewById<TextView>(R.id.enterNewEmailError).visibility = View.VISIBLE
                findViewById<TextView>(R.id.enterEmailLabel).setTextColor(ContextCompat.getColor(this, R.color.app_color_error))
                findViewById<View>(R.id.enterNewEmailEditTextUnderline).setBackgroundColor(ContextCompat.getColor(this, R.color.app_color_error))
            }
            !isError -> {
                findViewById<TextView>(R.id.enterNewEmailError).visibility = View.GONE
                findViewById<TextView>(R.id.enterEmailLabel).setTextColor(ContextCompat.getColor(this, R.color.app_color_light1))
                findViewById<View>(R.id.enterNewEmailEditTextUnderline).setBackgroundColor(ContextCompat.getColor(this, R.color.sydarexBlue))
            }
        }
    }

    private fun displayErrorMessage(@StringRes error: Int) {
        // The text is set first, then setEnterNewEmailStyle(true) makes it visible.
        findViewById<TextView>(R.id.enterNewEmailError).text = getString(error)
        setEnterNewEmailStyle(true)
    }

    override fun clearErrors() {
        setEnterNewEmailStyle(false)
    }

    override fun navigateToStepUp() {
        // Runs the token scope step-up and reports back through the presenter's success and error
        // callbacks.
        ElevateTokenScopeUtil(this).execute(presenter::onStepUpSuccess, presenter::onStepUpError)
    }

    override fun navigateToVerifyEmail(isFromSettings: Boolean) {
        startSlideInActivity(VerifyEmailActivity.makeIntent(this, isFromSettings))
        // Finishing removes this screen from the back stack, so going back from the verify screen
        // does not return to this form.
        finish()
    }

    override fun navigateBack() {
        closeModalActivity()
    }
}
