/*
 * Shows a fuel preference screen where a two-state toggle picks between a points option and a
 * cents-off option. The activity implements both the presenter's Display and Router roles.
 * onCreate injects the presenter and hands it this activity for both roles. A toggle tap updates
 * the visuals at once and then notifies the presenter. The presenter later calls back to fill in
 * content, restore the labels through hideLoading, show alerts, log events or navigate back.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieAnimationView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.velocity.model.FuelPreference
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.SydarexToggle
import com.dorredor.android.sydarex.presentation.custom.SimpleSpan
import com.dorredor.android.sydarex.presentation.custom.SpannableTextView
import com.dorredor.android.sydarex.presentation.custom.TextSpan
import com.dorredor.android.sydarex.presentation.extensions.closeSlideInActivity
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.facebook.appevents.AppEventsLogger
import javax.inject.Inject

/**
 * Owns no business logic; every decision goes through the presenter, and the presenter drives the
 * view through the overridden callbacks below.
 */
class FuelToggleActivity : BaseActivity(), FuelTogglePresenter.Display, FuelTogglePresenter.Router {

    /**
     * Set by activityComponent.inject in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var presenter: FuelTogglePresenter

    companion object {
        fun makeIntent(context: Context): Intent {
            return Intent(context, FuelToggleActivity::class.java)
        }
    }

    private lateinit var loadingIndicator: Dialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_toggle)

        // The component injection must run first because the next line reads the lateinit
        // presenter.
        activityComponent.inject(this)
        presenter.inject(this, this)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = null
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
        }

        // The action bar title is cleared above, so the visible title comes from this TextView
        // inside the toolbar layout.
        findViewById<Toolbar>(R.id.toolbar).findViewById<TextView>(R.id.toolbarTextView).text = getString(R.string.fuel_offer)

        // The toggle's false state stands for eight points and true for four cents off: when
        // getToggle reports true, the eight-points branch runs and sets the toggle to false. The
        // visuals change before the presenter is told.
        findViewById<SydarexToggle>(R.id.sydarexToggle).setOnClickListener {
            if (findViewById<SydarexToggle>(R.id.sydarexToggle).getToggle()) {
                setEightPointsToSelected()
                presenter.onToggledToEightPoints()
            } else {
                setFourCentsOffToSelected()
                presenter.onToggledToFourCentsOff()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow goes through the presenter rather than finishing directly, so it
            // behaves like the back key below.
            android.R.id.home -> {
                presenter.onBackClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    /**
     * Router callback: the presenter decides when to leave, and closeSlideInActivity performs the
     * exit.
     */
    override fun navigateBack() {
        closeSlideInActivity()
    }

    override fun setToggleDescriptionSuffix(descriptionPrefix: String, descriptionSuffix: String) {
        // Styles only the suffix text, using the light font and grey colour, so that it stands out
        // from the rest of the description.
        val span = TextSpan(descriptionSuffix, object : SimpleSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.typeface =
                    Typeface.create(
                        ResourcesCompat.getFont(
                            this@FuelToggleActivity,
                            R.font.publicsans_light
                        ), Typeface.NORMAL
                    )
                textPaint.color = getColor(R.color.sydarexGrey)
            }
        })
        // The option placeholder in the prefix is replaced by the styled suffix
        findViewById<SpannableTextView>(R.id.fuelPreferenceCurrentState).setTextSpans(descriptionPrefix.replace(getString(R.string.fuel_transfer_preference_option), descriptionSuffix), listOf(span))
    }

    /**
     * Hides the text label and plays the animation on the points side while the change is pending;
     * hideLoading restores both. The toggle is redrawn only when initialSetup is true.
     */
    override fun setEightPointsToSelected(initialSetup: Boolean) {
        findViewById<SydarexToggle>(R.id.sydarexToggle).setToggle(false)
        findViewById<LottieAnimationView>(R.id.offAnimation).visibility = View.VISIBLE
        findViewById<TextView>(R.id.offTextView).visibility = View.GONE

        if (initialSetup) {
            findViewById<SydarexToggle>(R.id.sydarexToggle).refreshView()
        }
    }

    /**
     * Mirror of the points case: it sets the toggle to true and animates the cents side.
     */
    override fun setFourCentsOffToSelected(initialSetup: Boolean) {
        findViewById<SydarexToggle>(R.id.sydarexToggle).setToggle(true)
        findViewById<LottieAnimationView>(R.id.onAnimation).visibility = View.VISIBLE
        findViewById<TextView>(R.id.onTextView).visibility = View.GONE

        if (initialSetup) {
            findViewById<SydarexToggle>(R.id.sydarexToggle).refreshView()
        }
    }

    override fun showChangeToCentsAlertMessage(title: String, message: String) {showAlert(title, message)}

    override fun showChangeToPointsAlertMessage(title: String, message: String) {showAlert(title, message)}

    override fun showErrorDialog() {
        val title = getString(R.string.generic_error_title)
        val message = getString(R.string.generic_error_message)
        showAlert(title, message)
    }

    override fun showContentViewError() {
        val title = getString(R.string.generic_error_title)
        val message = getString(R.string.generic_error_message)
        // The dialog cannot be cancelled and its OK action is empty, so the only way out is to
        // press OK.
        showAlert(title, message, R.string.ok, { _, _ ->
            //do nothing
        }, isCancellable = false)
    }

    override fun showLoading() {
        // Both loading methods check isInitialized so that they do nothing, rather than throw,
        // when no dialog has been assigned.
        if (::loadingIndicator.isInitialized) {
            loadingIndicator.show()
        }
    }

    override fun hideLoading() {
        if (::loadingIndicator.isInitialized) {
            loadingIndicator.dismiss()
        }
        // Resets both toggle sides to their text labels, which undoes the animation started by
        // either selection method.
        findViewById<LottieAnimationView>(R.id.onAnimation).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.offAnimation).visibility = View.GONE
        findViewById<TextView>(R.id.onTextView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.offTextView).visibility = View.VISIBLE
    }

    /**
     * Builds a new logger on every call and logs only the event name.
     */
    override fun logFacebookAnalyticsEvent(tag: String) {AppEventsLogger.newLogger(this).logEvent(tag)}

    override fun showPageContent(fuelPreference: FuelPreference) {
        findViewById<TextView>(R.id.fuelPreferenceTitle).text = fuelPreference.preferenceHeaderTitle
        findViewById<TextView>(R.id.fuelPreferenceDescription1).text = fuelPreference.preferenceDescription2
        findViewById<TextView>(R.id.fuelPreferenceDescription2).text = fuelPreference.preferenceDescription3
        findViewById<TextView>(R.id.fuelPreferenceDescription3).text = fuelPreference.preferenceFooterDescription
        // Labels follow the toggle mapping: the off side carries the points title and the on side
        // carries the cents title.
        findViewById<SydarexToggle>(R.id.sydarexToggle).findViewById<TextView>(R.id.offTextView).text = fuelPreference.preferenceOptionPointsButtonTitle
        findViewById<SydarexToggle>(R.id.sydarexToggle).findViewById<TextView>(R.id.onTextView).text = fuelPreference.preferenceOptionCentsButtonTitle
        // The whole content container stays hidden until this content arrives.
        findViewById<ConstraintLayout>(R.id.container).visibility = View.VISIBLE
    }
}
