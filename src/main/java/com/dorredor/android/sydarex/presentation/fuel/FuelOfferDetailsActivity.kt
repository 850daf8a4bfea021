/*
 * Shows the details of a fuel offer, including progress, milestone, bonus points and terms. The
 * presenter drives the screen through the Display methods and navigation through the Router
 * methods. onCreate injects the activity, hands it to the presenter, and routes every click to the
 * presenter. The presenter then calls back into show, hide or navigate methods. The system back
 * key, the close button and the error state's cancel button all end in onCloseButtonClicked, so
 * closing always goes through the presenter.
 */
package com.dorredor.android.sydarex.presentation.fuel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.View
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.access.model.AuthorizationMethod
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.domain.fuel.model.FuelOffer
import com.dorredor.android.sydarex.presentation.authentication.mapper.getSecureScreenIntent
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.SimpleSpan
import com.dorredor.android.sydarex.presentation.custom.TextSpan
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.dorredor.android.sydarex.presentation.extensions.format
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.extensions.startModalActivity
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlin.collections.listOf
import kotlinx.android.synthetic.main.activity_fuel_offer_details.*

class FuelOfferDetailsActivity : BaseActivity(),
    FuelOfferDetailsPresenter.Display,
    FuelOfferDetailsPresenter.Router {

    // Uses Picasso's shared singleton instance instead of building a loader per activity.
    private val picasso = Picasso.get()

    @Inject
    override lateinit var presenter: FuelOfferDetailsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_offer_details)
        // Injection must come before presenter.inject, since presenter is a lateinit property.
        activityComponent.inject(this)
        presenter.inject(this, this)
        closeButton.setOnClickListener {
            presenter.onCloseButtonClicked()
        }
        milestoneCompleteSection.setOnClickListener {
            presenter.onMileStoneCompleteSectionClicked()
        }
        changeFuelPreferenceSection.setOnClickListener {
            presenter.onChangeFuelPreferenceClicked()
        }
        errorStateTryAgainButton.setOnClickListener {
            presenter.onTryAgain()
        }
        errorStateCancelButton.setOnClickListener {
            presenter.onCloseButtonClicked()
        }
    }

    // super is not called, so back does not finish the activity directly; closing happens only if
    // the presenter calls navigateBack.
    override fun onBackPressed() {
        presenter.onCloseButtonClicked()
    }

    override fun showShimmering() {
        shimmerLayout.visibility = View.VISIBLE
    }

    override fun hideShimmering() {
        shimmerLayout.visibility = View.GONE
    }

    override fun showErrorState() {
        errorState.visibility = View.VISIBLE
    }

    override fun hideErrorState() {
        errorState.visibility = View.GONE
    }

    // The alert's action closes the screen through navigateBack.
    override fun showUnavailable() {
        showAlert(
            title = "Offer unavailable",
            message = "Looks like this offer is unavailable to you." +
                " Check out what is available now.",
            action = { _, _ -> navigateBack() },
            actionLabel = R.string.fuel_offer_detail_error_view_offers
        )
    }

    override fun showAuthorizationError() {
        showAlert(getString(R.string.authorization_error_title), getString(R.string.authorization_error_message))
    }

    override fun showPartnerLogo(url: String) {
        with(picasso.load(url)) {
            format().into(partnerLogo)
        }
    }

    override fun showFuelSpendProgress(fuelOffer: FuelOffer) {
        fuelProgressBar.showFuelSpendProgress(fuelOffer)
    }

    override fun showTitle(title: String) {
        // toHtml turns HTML markup in the offer text into styled text rather than showing raw
        // tags.
        offerTitle.text = title.toHtml()
    }

    override fun showDaysRemaining(daysRemaining: String) {
        offerTimeRemaining.text = daysRemaining
    }

    override fun showCurrentMonth(month: String) {
        currentMonth.text = month
    }

    override fun showDescription(description: String) {
        offerDescription.text = description.toHtml()
    }

    override fun showLongDescription(longDescription: String) {
        offerLongDescription.text = longDescription.toHtml()
        // LinkMovementMethod makes links in the HTML text tappable; without it they render but do
        // nothing.
        offerLongDescription.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showTermCondition(terms: String) {
        textViewTermsAndConditions.text = terms.toHtml()
        textViewTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun navigateBack() {
        closeModalActivity()
    }

    override fun showMileStoneCompleteSection() {
        milestoneCompleteSection.visibility = View.VISIBLE
    }

    override fun showMileStoneCompleteTitle(title: String) {
        milestoneCompleteTitle.text = title
    }

    override fun showMileStoneCompleteDescription(description: String) {
        milestoneCompleteDescription.text = description
    }

    // The string resource is formatted with bonusPoints, and setTextSpans gets that full sentence
    // plus a span list. The list pairs the same bonusPoints text with a SimpleSpan that sets its
    // size to bonus_points_text_size.
    override fun showBonusPoints(bonusPoints: String) {
        val spans = listOf(
            TextSpan(bonusPoints, object : SimpleSpan() {
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.textSize =
                        resources.getDimension(R.dimen.bonus_points_text_size)
                }
            })
        )
        bonusPointsCollected.setTextSpans(
            getString(
                R.string.fuel_offer_details_bonus_points_collected,
                bonusPoints
            ),
            spans
        )
    }

    override fun navigateToTransactionHistory() {
        // RESULT_OK sets this exit apart from navigateBack, which closes without setting a result,
        // leaving the default RESULT_CANCELED.
        setResult(RESULT_OK)
        closeModalActivity()
    }

    override fun navigateToFuelToggle(
        destination: SecureScreen,
        requiredAuthorization: AuthorizationMethod
    ) {
        // getSecureScreenIntent may return null for this destination and authorization pair; then
        // nothing is started and the screen stays as it is.
        val intent = this.getSecureScreenIntent(destination, requiredAuthorization)
        intent?.let { startModalActivity(it) }
    }

    companion object {

        /**
         * Carries no extras, so this intent passes no offer data to the screen.
         */
        fun makeIntent(context: Context) = Intent(context, FuelOfferDetailsActivity::class.java)
    }
}
