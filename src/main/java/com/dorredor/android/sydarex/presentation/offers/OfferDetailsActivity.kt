/*
 * Shows the details of one offer and relays button, switch and navigation events to
 * OfferDetailsPresenter, which drives the screen through the Display and Router methods
 * implemented here. onCreate injects dependencies, wires listeners and hands the offer and list
 * index from the start intent to the presenter. From then on, the presenter calls the show, hide
 * and set methods to fill the view. It calls the navigate methods to leave the screen, either
 * returning the offer and index to the caller or finishing with RESULT_OK. Callers are expected to
 * build the launch intent with getStartIntent so the extras read in onCreate are present.
 */
package com.dorredor.android.sydarex.presentation.offers

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.CustomSwitch
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.dorredor.android.sydarex.presentation.extensions.loadHandlingEmptyUrl
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.ui.offers.available.WelcomeOfferDialogInterface
import com.dorredor.android.sydarex.ui.offers.available.WelcomeOfferSuccessFragment
import com.dorredor.android.sydarex.utils.ViewUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import kotlinx.android.synthetic.main.activity_offer_details.*
import javax.inject.Inject

/**
 * Also acts as the welcome dialog's callback, so closing that dialog finishes this screen.
 */
class OfferDetailsActivity : BaseActivity(),
    OfferDetailsPresenter.Display,
    OfferDetailsPresenter.Router, WelcomeOfferDialogInterface {

    private val picasso = Picasso.get()

    @Inject
    public override lateinit var presenter: OfferDetailsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offer_details)

        // Injection has to come first: presenter is lateinit, so any listener or call that reached
        // it earlier would throw.
        activityComponent.inject(this)
        // The activity is registered as both the display and the router, so every presenter
        // callback lands on methods of this class.
        presenter.inject(this, this)

        toolbar.setNavigationIcon(R.drawable.selector_cancel_button_white)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // A colour of 0 is fully transparent, so the collapsing toolbar shows no title text
        // whether expanded or collapsed.
        collapsingToolbarLayout.setExpandedTitleColor(0)
        collapsingToolbarLayout.setCollapsedTitleTextColor(0)
        collapsingToolbarLayout.setContentScrimColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        btnAction1.setOnClickListener {
            presenter.onAction1Clicked()
        }
        btnAction2.setOnClickListener {
            presenter.onAction2Clicked()
        }

        // The non-null cast throws if the activity was started without the offer extra.
        val offer = intent.getSerializableExtra(OFFER_DATA) as Offer
        // A missing index falls back to 0.
        val index = intent.getIntExtra(OFFER_DETAILS_INDEX, 0)
        // The offer is handed over before the switch listener and the optional activation below,
        // so both act on an offer the presenter already holds.
        presenter.updateOffer(offer, index)

        customSwitch.setOnChangeListener(object : CustomSwitch.OnSelectedChangeListener {
            override fun OnSelectedChange(sender: CustomSwitch?) {
                presenter.toggleOfferDetails()
            }
        })

        // Runs only when the caller asked for immediate activation; a missing extra reads as
        // false.
        if (intent.getBooleanExtra(SHOULD_ACTIVATE_OFFER, false)) {
            presenter.activateOffer()
        }
    }

    /**
     * super is not called, so the activity stays open unless the presenter calls one of the
     * navigate methods.
     */
    override fun onBackPressed() {
        presenter.onCloseClicked()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Finishing here sets no result, so the caller gets RESULT_CANCELED with no offer
            // data, unlike navigateBack.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showAction1Loading() = btnAction1.showLoading()

    override fun hideAction1Loading() = btnAction1.hideLoading()

    override fun showAction2Loading() = btnAction2.showLoading()

    override fun hideAction2Loading() = btnAction2.hideLoading()

    override fun showTitle(text: String) {
        offerTitle.text = text.toHtml()
    }

    override fun hideTitle() {
        offerTitle.visibility = View.GONE
    }

    override fun showDescription(text: String) {
        offerDescription.text = text.toHtml()
    }

    override fun hideDescription() {
        offerDescription.visibility = View.GONE
    }

    override fun showLongDescription(text: String) {
        offerLongDescription.text = text.toHtml()
        // Needed for links inside the HTML text to respond to taps.
        offerLongDescription.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun hideLongDescription() {
        offerLongDescription.visibility = View.GONE
    }

    override fun setTermsAndConditions(terms: String) {
        textViewTermsAndConditions.text = terms.toHtml()
        textViewTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setHeroBanner(url: String?, defaultHeroUrl: String?) {
        picasso.loadHandlingEmptyUrl(url, defaultHeroUrl).format().into(heroBanner)
    }

    override fun setHeroBannerBackground(background: Int) {
        heroBanner.background = getDrawable(background)
    }

    override fun setBonusPointsImage(url: String?) {
        picasso.loadHandlingEmptyUrl(url).format().into(bonusPointsImage)
    }

    override fun setPartnerLogo(url: String?) {
        picasso.loadHandlingEmptyUrl(url).format().into(partnerLogo)
    }

    /**
     * Shared Picasso setup: shows the platform error icon on failure, skips the fade-in and scales
     * the image to fit inside its view. Because of fit(), loading waits until the view has been
     * measured.
     */
    private fun RequestCreator.format(): RequestCreator {
        return this.error(android.R.drawable.stat_notify_error).noFade().fit().centerInside()
    }

    override fun showActivatedIcon() {
        activatedIcon.visibility = View.VISIBLE
    }

    override fun hideActivatedIcon() {
        activatedIcon.visibility = View.GONE
    }

    override fun showAction1Button(text: String) {
        btnAction1.text = text
        btnAction1.visibility = View.VISIBLE
    }

    override fun showAction1Button(text: Int) {
        showAction1Button(getString(text))
    }

    override fun hideAction1Button() {
        btnAction1.visibility = View.GONE
    }

    /**
     * A null label falls back to the hide_offer string, while any non-null text is shown as is.
     */
    override fun showAction2Link(text: String?) {
        btnAction2.visibility = View.VISIBLE
        if (text == null) {
            btnAction2.text = getString(R.string.hide_offer)
        } else {
            btnAction2.text = text
        }
    }

    override fun hideAction2Link() {
        btnAction2.visibility = View.GONE
    }

    override fun setTimeRemainingText(text: String) {
        timeLeftText.text = text
    }

    override fun showConsecutiveSpendBanner() {
        cssLastWeekSpend.visibility = View.VISIBLE
    }

    override fun hideConsecutiveSpendBanner() {
        cssLastWeekSpend.visibility = View.GONE
    }

    override fun showDocketDealFlag() {
        docketDealFlag.visibility = View.VISIBLE
        // Announces the flag to accessibility users as soon as it appears.
        requestAccessibilityFocus(docketDealFlag)
    }

    override fun hideDocketDealFlag() {
        docketDealFlag.visibility = View.GONE
    }

    override fun hideSwitchOfferLayout() {
        customSwitch.visibility = View.GONE
    }

    /**
     * Showing the switch also replaces the title's top margin with offer_title_margin_top_for_cyo.
     * Hiding the switch does not restore the old margin.
     */
    override fun showSwitchOfferLayout() {
        customSwitch.visibility = View.VISIBLE
        val params = offerTitle.layoutParams as LinearLayout.LayoutParams
        params.setMargins(
            params.leftMargin,
            ViewUtils.dpToPx(resources.getDimension(R.dimen.offer_title_margin_top_for_cyo)).toInt(),
            params.rightMargin,
            params.bottomMargin
        )
        offerTitle.layoutParams = params
    }

    override fun setSwitchSelected(sideSelected: Int) {
        customSwitch.setCheckedIndex(sideSelected)
    }

    /**
     * Does nothing unless the accessibility service is enabled. Otherwise, after a 500 ms delay on
     * a Handler bound to the calling thread's looper, it clears the view's focus, sends an
     * announcement event and requests focus again. The delay gives the view time to become visible
     * before focus moves.
     */
    private fun requestAccessibilityFocus(view: View) {
        val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        if (am?.isEnabled == true) {
            Handler().postDelayed({
                view.clearFocus()
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                view.requestFocus()
            }, 500)
        }
    }


    /**
     * A null title or message is replaced by the generic error strings, so the dialog never shows
     * empty text.
     */
    override fun showGenericErrorDialog(
        title: String?,
        error: String?,
        onDismissListener: DialogInterface.OnDismissListener?
    ) =
        showAlert(
            title = title ?: getString(R.string.generic_error_title),
            message = error ?: getString(R.string.generic_error_message),
            onDismissListener = onDismissListener
        )

    override fun showOfferErrorDialog() = showAlert(
        getString(R.string.offer_error_heading),
        getString(R.string.offer_error_description)
    )

    /**
     * Although the result code is RESULT_CANCELED, the caller still receives the offer and its
     * index under the same keys used to start this screen.
     */
    override fun navigateBack(offer: Offer, offerDetailsIndex: Int) {
        val result = Intent()
        result.putExtra(OFFER_DATA, offer)
        result.putExtra(OFFER_DETAILS_INDEX, offerDetailsIndex)
        setResult(Activity.RESULT_CANCELED, result)
        finish()
    }

    /**
     * Finishes with RESULT_OK and no data intent.
     */
    override fun navigateBackWithResultOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }


    override fun navigateToUri(uri: Uri) {
        launchUri(uri)
    }

    override fun navigateToWelcomeOfferSuccessScreen(offerDetails: OfferDetails) {
        // The activity is passed as the dialog's WelcomeOfferDialogInterface, which leads to
        // onDialogClosed below.
        WelcomeOfferSuccessFragment.newInstance(offerDetails, this)
            .show(
                supportFragmentManager,
                WelcomeOfferSuccessFragment.Tag
            )
    }

    /**
     * Closing the welcome dialog ends the screen through the same path as a successful action.
     */
    override fun onDialogClosed() {
        navigateBackWithResultOk()
    }

    companion object {
        const val OFFER_DATA = "offer_data"
        const val SHOULD_ACTIVATE_OFFER = "should_activate_offer"
        const val OFFER_DETAILS_INDEX = "offer_details_index"
        const val REQUEST_CODE_OFFER_DETAILS = 1001

        /**
         * Builds the intent onCreate expects. A null shouldActivateOffer is stored as null and
         * read back as false, so no activation runs.
         */
        fun getStartIntent(
            context: Context,
            offer: Offer,
            offerDetailsIndex: Int,
            shouldActivateOffer: Boolean? = false
        ) =
            Intent(context, OfferDetailsActivity::class.java).apply {
                putExtra(OFFER_DATA, offer)
                putExtra(OFFER_DETAILS_INDEX, offerDetailsIndex)
                putExtra(SHOULD_ACTIVATE_OFFER, shouldActivateOffer)
            }
    }
}
