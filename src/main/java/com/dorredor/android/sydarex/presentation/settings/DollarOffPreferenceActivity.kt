/*
 * Shows an on/off screen for the instant dollar-off preference. The presenter drives its text,
 * toggle state, loading animations and dialogs through the Display methods, while the Router only
 * closes the screen. onCreate injects, registers with the presenter, then wires the toolbar, the
 * toggle click and clickable terms links. The page container is made visible in setPageContent,
 * and each text falls back to a string resource when the presenter passes null. Both the toolbar's
 * up arrow and the system back button go through the presenter.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.SydarexToggle
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.settings.DollarOffPreferencePresenter.DialogType
import com.dorredor.android.sydarex.utils.DialogUtils

import javax.inject.Inject

class DollarOffPreferenceActivity : BaseActivity(),
    DollarOffPreferencePresenter.Display,
    DollarOffPreferencePresenter.Router {

    companion object {

        fun makeIntent(context: Context): Intent {
            return Intent(context, DollarOffPreferenceActivity::class.java)
        }

    }

    @Inject
    public override lateinit var presenter: DollarOffPreferencePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dollar_off_preference)
        activityComponent.inject(this)
        // This must follow activityComponent.inject, which sets presenter, and the listeners below
        // rely on the presenter already holding its display and router.
        presenter.inject(display = this, router = this)

        findViewById<Toolbar>(R.id.toolbar).let { toolbar ->
            setSupportActionBar(toolbar)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                title = null
                setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
            }
            toolbar.findViewById<TextView>(R.id.toolbarTextView).text = getString(R.string.instant_ten_dollar_off)
        }

        findViewById<SydarexToggle>(R.id.sydarexToggle).let { toggle ->
            toggle.setOnClickListener {
                // The presenter receives the opposite of what getToggle reports at the moment of
                // the click.
                presenter.sydarexToggleOnClicked(!toggle.getToggle())
            }
        }

        // LinkMovementMethod lets links inside the HTML terms set in setPageContent respond to
        // taps.
        findViewById<TextView>(R.id.dollarOffPreferenceTerms).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            presenter.onBackClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // super is not called, so the activity closes only when the presenter calls navigateBack,
        // which uses closeSlideInActivity.
        presenter.onBackClicked()
    }

    override fun navigateBack() {
        closeSlideInActivity()
    }

    override fun setToggle(isEnabled: Boolean) {
        findViewById<SydarexToggle>(R.id.sydarexToggle).setToggle(!isEnabled)
    }

    override fun setPageContent(title: String?, description: String?, termsAndConditions: String?) {
        findViewById<TextView>(R.id.dollarOffPreferenceTitle).text =
            title ?: getString(R.string.dollar_off_preference_title)
        findViewById<TextView>(R.id.dollarOffPreferenceDescription).text =
            description ?: getString(R.string.dollar_off_preference_description)
        // Terms are rendered as HTML whether they come from the presenter or from the fallback
        // string, so links in either can be tapped.
        findViewById<TextView>(R.id.dollarOffPreferenceTerms).text = termsAndConditions?.toHtml()
            ?: getString(R.string.dollar_off_preference_terms).toHtml()
        // The container is made visible only after all three texts are set.
        findViewById<ConstraintLayout>(R.id.container).visibility = View.VISIBLE
    }

    override fun showErrorDialog() {
        showAlert(
            title = getString(R.string.generic_error_title),
            message = getString(R.string.generic_error_message)
        )
    }

    override fun showDialog(
        title: String?,
        description: String?,
        buttonText: String?,
        type: DollarOffPreferencePresenter.DialogType?
    ) {
        // An explicit title and description win; otherwise the type picks a string. For example, a
        // null title with type Off gives the off-title resource, and Error gives the
        // something-went-wrong title. If both the value and the type are null, null is passed on.
        // The single button defaults to OK and only dismisses the dialog.
        DialogUtils.showAlertDialog(
            this,
            title ?: type?.run {
                when (this) {
                    DialogType.On -> getString(R.string.dollar_off_preference_dialog_on_title)
                    DialogType.Off -> getString(R.string.dollar_off_preference_dialog_off_title)
                    DialogType.Error -> getString(R.string.looks_something_went_wrong)
                }
            },
            description ?: type?.run {
                when (this) {
                    DialogType.On -> getString(R.string.dollar_off_preference_dialog_on_description)
                    DialogType.Off -> getString(R.string.dollar_off_preference_dialog_off_description)
                    DialogType.Error -> getString(R.string.dollar_off_preference_error_description)
                }
            },
            buttonText ?: getString(R.string.ok),
            { dialog, _ ->
                dialog.dismiss()
            },
            null,
            null
        )
    }

    override fun showToggleLoading(isEnabled: Boolean) {
        // Only the requested side swaps its label for the animation; the other side keeps its
        // text.
        if (isEnabled) {
            findViewById<LottieAnimationView>(R.id.onAnimation).visibility = View.VISIBLE
            findViewById<TextView>(R.id.onTextView).visibility = View.GONE
        } else {
            findViewById<LottieAnimationView>(R.id.offAnimation).visibility = View.VISIBLE
            findViewById<TextView>(R.id.offTextView).visibility = View.GONE
        }
    }

    override fun hideToggleLoading() {
        // Resets both sides regardless of which one showToggleLoading changed.
        findViewById<LottieAnimationView>(R.id.onAnimation).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.offAnimation).visibility = View.GONE
        findViewById<TextView>(R.id.onTextView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.offTextView).visibility = View.VISIBLE
    }

}
