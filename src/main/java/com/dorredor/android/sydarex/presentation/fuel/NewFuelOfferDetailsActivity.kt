/*
 * Shows the details of one fuel offer on a modal screen that acts as both the view and the router
 * for a presenter. The launching intent carries an Offer and an index into its offerDetails.
 * onCreate injects dependencies, registers itself with the presenter, passes the selected detail
 * entry to presenter.initialise, and then wires the click listeners to presenter callbacks. After
 * that the presenter calls the show and hide methods to switch between the loading, error, header,
 * milestone and preference sections, and to fill in text. Many of those methods replace
 * placeholder tokens taken from string resources with runtime values before setting the text.
 */
package com.dorredor.android.sydarex.presentation.fuel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.domain.extensions.toCurrencyString
import com.dorredor.android.sydarex.domain.extensions.toWholeDollarString
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.presentation.authentication.mapper.mapSecureDestination
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.SimpleSpan
import com.dorredor.android.sydarex.presentation.custom.TextSpan
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.dorredor.android.sydarex.presentation.extensions.format
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.extensions.startActivityFromModal
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_new_fuel_offer_details.*

import javax.inject.Inject

/**
 * A single presenter instance both renders into this activity and navigates through it, so every
 * Display and Router call lands here.
 */
class NewFuelOfferDetailsActivity : BaseActivity(), NewFuelOfferDetailsPresenter.Display, NewFuelOfferDetailsPresenter.Router {

    companion object {

        /**
         * These extra keys are written by makeIntent and read back in onCreate, so both sides must
         * use the same constants.
         */
        private const val OFFER_DATA = "offer_data"
        private const val OFFER_DETAILS_INDEX = "offer_details_index"

        /**
         * The index selects which entry of offer.offerDetails the screen shows. onCreate reads the
         * offer back with getSerializableExtra and casts it to Offer.
         */
        fun makeIntent(context: Context, offer: Offer, offerDetailsIndex: Int): Intent {
            return Intent(context, NewFuelOfferDetailsActivity::class.java).apply {
                putExtra(OFFER_DATA, offer)
                putExtra(OFFER_DETAILS_INDEX, offerDetailsIndex)
            }
        }
    }

    /**
     * This is filled by activityComponent.inject in onCreate. Because it is lateinit, reading it
     * before that call throws.
     */
    @Inject
    override lateinit var presenter: NewFuelOfferDetailsPresenter

    /**
     * The Picasso instance returned by Picasso.get(), used only to load the partner logo.
     */
    private val picasso = Picasso.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_fuel_offer_details)
        // Injection must run before presenter.inject, since the presenter field is unset until
        // then.
        this.activityComponent.inject(this)
        // The same object is passed twice, once as the display and once as the router.
        presenter.inject(this, this)
        val offer = intent.getSerializableExtra(OFFER_DATA) as Offer
        // A missing index defaults to 0, which selects the first detail entry.
        val offerDetailsIndex = intent.getIntExtra(OFFER_DETAILS_INDEX, 0)
        // An index outside the list, such as 3 when there are two entries, gives null. The
        // activity then finishes and returns before initialise runs or any listener is set.
        val offerDetails = offer.offerDetails.getOrNull(offerDetailsIndex) ?: run {
            finish()
            return
        }
        presenter.initialise(offerDetails)
        // The close button, the error-state cancel button and the back press all call
        // onCloseButtonClicked, so the presenter alone decides how the screen closes.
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

    /**
     * The alert cannot be cancelled, and its button closes the modal through navigateBack.
     */
    override fun showUnavailable() {
        showAlert(
            "Offer unavailable",
            "Looks like this offer is unavailable to you. Check out what is available now.",
            R.string.fuel_offer_detail_error_view_offers,
            { _, _ -> navigateBack() },
            isCancellable = false
        )
    }

    override fun showHeaderSection() {
        headerLayout.visibility = View.VISIBLE
        headerErrorLayout.visibility = View.GONE
    }

    /**
     * The refresh listener is set again on each call. It triggers the same retry as the
     * error-state try-again button.
     */
    override fun showHeaderErrorSection() {
        headerLayout.visibility = View.GONE
        headerErrorLayout.visibility = View.VISIBLE
        headerErrorLayout.setOnRefreshClickListener {
            presenter.onTryAgain()
        }
    }

    override fun hideHeaderSection() {
        headerLayout.visibility = View.GONE
        headerErrorLayout.visibility = View.GONE
    }

    /**
     * litreProgressContent is a template. The filled placeholder becomes litreProgress formatted
     * by formatProgressLitre, and the maximum placeholder becomes litreProgressTotal as given. The
     * percentage is passed to the bar unchanged.
     */
    override fun showFuelProgress(litreTitle: String, litreProgress: Float, litreProgressTotal: String, litreProgressContent: String, litreProgressPercentage: Float) {
        fuelProgressBar.showLitreTitle(litreTitle)
        fuelProgressBar.showLitreAmounts(
            litreProgressContent.replace(
                getString(R.string.fuel_filled_balance_placeholder), formatProgressLitre(litreProgress)
            ).replace(getString(R.string.fuel_maximum_placeholder), litreProgressTotal)
        )
        fuelProgressBar.showLitreProgressPercentage(litreProgressPercentage)
    }

    /**
     * Works like showFuelProgress, but uses the dollar placeholders, and spendProgress is
     * formatted by formatProgressDollar.
     */
    override fun showSpendProgress(
        spendTitle: String,
        spendProgress: Float,
        spendProgressTotal: String,
        spendProgressContent: String,
        spendProgressPercentage: Float
    ) {
        fuelProgressBar.showSpendTitle(spendTitle)
        fuelProgressBar.showSpendingAmounts(
            spendProgressContent.replace(
                getString(R.string.dollor_spent_balance_placeholder), formatProgressDollar(spendProgress)
            ).replace(getString(R.string.dollor_maximum_placeholder), spendProgressTotal)
        )
        fuelProgressBar.showSpendProgressPercentage(spendProgressPercentage)
    }

    override fun showMonthTitle(contentText: String) {
        monthTitlePrefix.text = contentText
    }

    override fun showPartnerLogo(url: String) {
        // The format extension is applied to the Picasso request before the image is loaded into
        // partnerLogo.
        picasso.load(url).format().into(partnerLogo)
    }

    override fun showCurrentMonth(contentText: String, month: String) {
        // Only the month placeholder token in contentText is replaced; the rest of the text is
        // kept as is.
        currentMonth.text = contentText.replace(getString(R.string.offer_month_placeholder), month)
    }

    override fun showTitle(title: String) {
        // The title, descriptions and terms are passed through toHtml before display, rather than
        // shown as plain strings.
        offerTitle.text = title.toHtml()
    }

    override fun showDaysRemaining(daysRemaining: String) {
        offerTimeRemaining.text = daysRemaining
    }

    override fun showDescription(description: String) {
        offerDescription.text = description.toHtml()
    }

    override fun showLongDescription(longDescription: String) {
        offerLongDescription.text = longDescription.toHtml()
    }

    override fun showTermCondition(terms: String) {
        textViewTermsAndConditions.text = terms.toHtml()
        // LinkMovementMethod makes the links in the converted terms text respond to taps.
        textViewTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showPreferenceTitle(contentText: String) {
        changeFuelPreferenceTitle.text = contentText
    }

    override fun showPreferenceDescription(contentText: String, preferenceOption: String) {
        // The placeholder is first replaced with preferenceOption, and a TextSpan then targets
        // that same string, so only the inserted option text gets the custom styling.
        changeFuelPreferenceDescription.setTextSpans(
            contentText
                .replace(
                    getString(R.string.fuel_preference_option_placeholder),
                    preferenceOption
                ),
            listOf(
                TextSpan(
                    preferenceOption,
                    object : SimpleSpan() {
                        // Each time this span updates its draw state, it loads the
                        // publicsans_regular font resource and sets the typeface and grey colour
                        // on the paint.
                        override fun updateDrawState(textPaint: TextPaint) {
                            val font = ResourcesCompat.getFont(
                                this@NewFuelOfferDetailsActivity,
                                R.font.publicsans_regular
                            )

                            textPaint.typeface = Typeface.create(
                                font,
                                1
                            )
                            textPaint.color = this@NewFuelOfferDetailsActivity.getColor(R.color.sydarexGrey)
                        }
                    }
                )
            )
        )
    }

    override fun showPreferenceNavigationTitle(contentText: String) {
        changePreferenceNavigationPrompt.text = contentText
    }

    /**
     * This has the same body as showOfferUnLocked. The locked and unlocked states differ only in
     * the icon chosen by showOfferStatusIcon.
     */
    override fun showOfferLocked(offerTitle: String, offerLabel1: String, offerLabel2: String) {
        milestoneCompleteTitle.text = offerLabel1
        milestoneCompleteDescription.text = offerLabel2.replace(getString(R.string.offer_title_placeholder), offerTitle)
    }

    override fun showOfferUnLocked(offerTitle: String, offerLabel1: String, offerLabel2: String) {
        milestoneCompleteTitle.text = offerLabel1
        milestoneCompleteDescription.text = offerLabel2.replace(getString(R.string.offer_title_placeholder), offerTitle)
    }

    /**
     * A reached milestone shows the complete receipt icon; otherwise the locked receipt icon is
     * shown.
     */
    override fun showOfferStatusIcon(isMileStoneReached: Boolean) {
        if (isMileStoneReached) {
            milestoneCompleteIcon.setImageResource(R.drawable.ic_icon_receipt_complete)
        } else {
            milestoneCompleteIcon.setImageResource(R.drawable.ic_icon_receipt_locked)
        }
    }

    override fun showMilestoneSection() {
        milestoneCompleteSection.visibility = View.VISIBLE
    }

    override fun hideMilestoneSection() {
        milestoneCompleteSection.visibility = View.GONE
    }

    /**
     * Both arguments are string resource ids, which are resolved with getString before the alert
     * is shown.
     */
    override fun showErrorMessage(title: Int, message: Int) {
        showAlert(getString(title), getString(message))
    }

    override fun navigateBack() {
        closeModalActivity()
    }

    /**
     * super is not called, so a back press closes the screen only if the presenter routes to a
     * navigation method.
     */
    override fun onBackPressed() {
        presenter.onCloseButtonClicked()
    }

    override fun navigateToTransactionHistory() {
        // RESULT_OK is set before the modal closes, so the launching screen receives a success
        // result.
        setResult(Activity.RESULT_OK)
        closeModalActivity()
    }

    override fun navigateToPartnerPreferences() {
        // After starting the secure partner-preferences destination, this activity finishes so it
        // does not stay underneath that screen.
        startActivityFromModal(mapSecureDestination(this, SecureScreen.PARTNER_PREFERENCES))
        finish()
    }

    // Fractional values keep their decimals; whole values are shown without them.
    private fun formatProgressDollar(value: Float): String {
        // The fractional part is taken by truncating toward zero. 12.5 gives 0.5 and uses the
        // currency format without a symbol, while 12.0 gives 0 and uses the whole-number format
        // without a symbol. A negative value such as -2.5 gives -0.5, which is not > 0, so it also
        // takes the whole-number branch.
        return if (((value) - value.toInt()) > 0.0f) {
            value.toBigDecimal().toCurrencyString(withDollar = false)
        } else {
            value.toBigDecimal().toWholeDollarString(withDollar = false)
        }
    }

    /**
     * Uses the same rule as formatProgressDollar, including both currency formatters with the
     * symbol suppressed. For example, 40.25 takes the currency branch and 40.0 takes the
     * whole-number branch.
     */
    private fun formatProgressLitre(value: Float): String {
        return if (((value) - value.toInt()) > 0.0f) {
            value.toBigDecimal().toCurrencyString(withDollar = false)
        } else {
            value.toBigDecimal().toWholeDollarString(withDollar = false)
        }
    }
}
