/*
 * Shows an auto-sweep points progress tile whose presenter does all the deciding, while this view
 * only renders and routes. On construction it inflates its layout, gets the presenter from the
 * host activity's component, and passes itself to the presenter as both its Display and its
 * Router. The presenter then calls back to switch between loading, error and content panels, fill
 * template strings with numbers formatted for Australia, set the seek bar, and open secure
 * screens. The host must forward onResume and onPause, and the context must be an
 * AppCompatActivity.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.access.model.AuthorizationMethod
import com.dorredor.android.sydarex.domain.velocity.model.VelocityAutoSweepViewContents
import com.dorredor.android.sydarex.presentation.authentication.ElevateTokenScopeUtil
import com.dorredor.android.sydarex.presentation.authentication.mapper.getSecureScreenIntent
import com.dorredor.android.sydarex.presentation.authentication.mapper.mapSecureDestination
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.extensions.startActivityFromModal
import com.dorredor.android.sydarex.presentation.extensions.startModalActivity
import com.dorredor.android.sydarex.ui.home.MainActivity
import com.dorredor.android.sydarex.utils.SydarexLocale
import com.dorredor.android.sydarex.utils.ViewUtils
import java.text.NumberFormat
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_autosweep_points.view.*

class VelocityAutosweepTile @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle),
    VelocityAutosweepTilePresenter.Display,
    VelocityAutosweepTilePresenter.Router {

    // Set by field injection in init, and it must be set before presenter.inject runs.
    @Inject
    lateinit var presenter: VelocityAutosweepTilePresenter

    // The host activity, used for the loading overlay, alerts, step-up auth, and finishing after
    // navigation.
    private val parent: AppCompatActivity

    init {
        // This cast throws ClassCastException if the tile is built with any context that is not an
        // AppCompatActivity.
        parent = context as AppCompatActivity
        // Inflate first, because the synthetic view references below look up children of this
        // layout.
        inflate(context, R.layout.view_autosweep_points, this)

        // Must come before the next line: presenter is lateinit, and reading it earlier throws
        // UninitializedPropertyAccessException.
        parent.getActivityComponent().inject(this)
        presenter.inject(this, this)
        seekBarPoints.isEnabled = false
        // The seek bar only displays progress; swallow touches so it can't be dragged
        seekBarPoints.setOnTouchListener { _, _ -> true }
        // The click is only forwarded, and the presenter decides what happens.
        btnAutoTransfer.setOnClickListener { presenter.onAutoTransferClick() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    // GONE removes the tile's space, while the loading and error states use INVISIBLE and keep it.
    override fun hide() {
        view_autosweep.visibility = View.GONE
    }

    // Returns false for both GONE and INVISIBLE, so the tile reports not showing while loading or
    // in error.
    override fun isShowing(): Boolean =
        view_autosweep.visibility == View.VISIBLE

    override fun show() {
    }

    // The overlay only appears when the host is MainActivity; for any other host the as? cast
    // gives null and nothing happens.
    override fun showLoading() {
        (parent as? MainActivity)?.showLoading()
    }

    override fun hideLoading() {
        (parent as? MainActivity)?.hideLoading()
    }

    // The host must call this, because the view's attach and detach callbacks do not reach the
    // presenter.
    fun onResume() {
        presenter.onResume()
    }

    fun onPause() {
        presenter.onPause()
    }

    // If an intent exists for the destination, it opens as a modal. Otherwise an
    // ElevateTokenScopeUtil step-up runs, and its result goes back to the presenter:
    // onStepUpSuccess with the destination, or onStepUpFailure.
    override fun navigateToSecureScreen(destination: SecureScreen, requiredAuthorization: AuthorizationMethod) {
        val intent = context.getSecureScreenIntent(destination, requiredAuthorization)
        if (intent != null) {
            startModalActivity(intent)
        } else {
            val stepUpUtil = ElevateTokenScopeUtil(parent)
            stepUpUtil.execute(
                { presenter.onStepUpSuccess(destination) },
                presenter::onStepUpFailure
            )
        }
    }

    override fun navigateToCatalogue(url: String?) {
    }

    // The mapped destination starts first and then the host activity is finished.
    override fun navigateToDestination(destination: SecureScreen) {
        parent.startActivityFromModal(parent.mapSecureDestination(destination))
        parent.finish()
    }

    // Shows the content and hides both the loading and error panels, then tells the presenter so
    // it can fill in the texts.
    override fun setViewContent(contentView: VelocityAutoSweepViewContents) {
        view_autosweep.visibility = View.VISIBLE
        viewContentLoading.visibility = View.GONE
        viewContentError.visibility = View.GONE
        presenter.onViewContentSet(contentView)
    }

    override fun setAutoTansferButtonText(text: String) {
        btnAutoTransfer.text = text
    }

    // Each placeholder comes from a string resource and every match is replaced. Example: points
    // 12345 and cost 20000 become "12,345" and "20,000". If a placeholder is missing from
    // contentText, that replace leaves the text unchanged.
    override fun showConvertablePointsText(contentText: String, points: Long, cost: Long) {
        val formattedNumber = NumberFormat.getNumberInstance(SydarexLocale.Australia.locale)
        tvConvertingPoints.text =
            contentText.replace(
                context.getString(R.string.sydarex_point_balance_placeholder),
                formattedNumber.format(points).toString(),
            )
                .replace(context.getString(R.string.redemption_points_cost_placeholder), formattedNumber.format(cost).toString())
    }

    override fun showConvertingPointsText(contentText: String, points: Long) {
        val formattedNumber = NumberFormat.getNumberInstance(SydarexLocale.Australia.locale)
        tvConvertingPoints.text = contentText.replace(
            context.getString(R.string.sydarex_points_tobe_converted_placeholder),
            formattedNumber.format(points).toString(),
        )
    }

    override fun setPointSeekBarValues(points: Long, cost: Long) {
        // Converting Long to Int truncates values above Int.MAX_VALUE. Example: points 5000 and
        // cost 20000 give a bar one quarter full. If points exceed cost, the ProgressBar clamps
        // progress to max.
        seekBarPoints.max = cost.toInt()
        seekBarPoints.progress = points.toInt()
    }

    // Max equals progress, so the bar shows full. Points of 0 give max 0 and an empty bar.
    override fun setPointSeekBarFull(points: Long) {
        seekBarPoints.max = points.toInt()
        seekBarPoints.progress = points.toInt()
    }

    override fun showAutoTransferTitleText(contentText: String, points: Long) {
        val formattedNumber = NumberFormat.getNumberInstance(SydarexLocale.Australia.locale)
        autoTransferTitle.text =
            contentText.replace(
                context.getString(R.string.points_till_autosweep_placeholder),
                formattedNumber.format(points).toString(),
            )
    }

    override fun showAutoTransferSWitchedOnText(text: String) {
        autoTransferTitle.text = text
    }

    // Uses the same placeholder replacement as the switched-on body, filling in cost and points
    // value.
    override fun showAutoTransferTitleBody(contentText: String, pointCost: Long, pointValue: Long) {
        val formattedNumber = NumberFormat.getNumberInstance(SydarexLocale.Australia.locale)
        autoTransferDescription.text = contentText.replace(context.getString(R.string.redemption_points_cost_placeholder), formattedNumber.format(pointCost).toString())
            .replace(context.getString(R.string.velocity_points_value_placeholder), formattedNumber.format(pointValue).toString())
    }

    override fun showAutoTransferSWitchedOnBody(contentText: String, cost: Long, velocityPointsValue: Long) {
        val formattedNumber = NumberFormat.getNumberInstance(SydarexLocale.Australia.locale)
        autoTransferDescription.text = contentText.replace(context.getString(R.string.redemption_points_cost_placeholder), formattedNumber.format(cost).toString())
            .replace(context.getString(R.string.velocity_points_value_placeholder), formattedNumber.format(velocityPointsValue).toString())
    }

    override fun showViewContentLoadingIndicator() {
        // INVISIBLE keeps the tile's layout space while the loading indicator is shown.
        view_autosweep.visibility = View.INVISIBLE
        viewContentLoading.visibility = View.VISIBLE
        viewContentError.visibility = View.GONE
    }

    override fun showViewContentError() {
        view_autosweep.visibility = View.INVISIBLE
        viewContentLoading.visibility = View.GONE
        viewContentError.visibility = View.VISIBLE
        // Fills the error text with the standard message string at the small font dimension.
        ViewUtils.formatLineHeight(context, R.string.account_card_error_message_standard, R.dimen.font_small_1x, viewContentErrorText)
        viewContentErrorText.setOnClickListener {
        }
    }

    override fun showAutoSweepTransferButton() {
        btnAutoTransfer.visibility = View.VISIBLE
    }

    override fun hideAutoSweepTransferButton() {
        btnAutoTransfer.visibility = View.GONE
    }

    // title and message are string resource ids, resolved with this view's context before the
    // alert is shown.
    override fun showErrorMessage(title: Int, message: Int) {
        (parent as Activity).showAlert(
            context.getString(title),
            context.getString(message),
        )
    }
}
