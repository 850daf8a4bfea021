/*
 * Displays one fuel docket offer and lets the user activate or hide it and choose between its
 * cents and points options, acting as both the presenter's Display and Router. A caller builds the
 * launch intent with makeIntent; onCreate inflates the layout, injects the presenter, wires
 * listeners and starts the loading animations, then hands the offer and index to the presenter.
 * From then on the presenter drives the screen through the show, hide and loading callbacks below.
 * The switch encodes the preference: checked means cents, unchecked means points.
 */
package com.dorredor.android.sydarex.presentation.fuel

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieDrawable
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_fuel_docket_details.*
import javax.inject.Inject

class FuelDocketDetailsActivity : BaseActivity(), FuelDocketDetailsPresenter.Display,
    FuelDocketDetailsPresenter.Router {

    companion object {
        const val EXTRA_OFFER_DATA = "offer_data"
        const val EXTRA_OFFER_DETAILS_INDEX = "offer_details_index"

        /**
         * The offer travels as a Serializable extra, which onCreate reads back with
         * getSerializableExtra and casts to Offer.
         */
        fun makeIntent(context: Context, offer: Offer, offerDetailsIndex: Int): Intent {
            return Intent(context, FuelDocketDetailsActivity::class.java).apply {
                putExtra(EXTRA_OFFER_DATA, offer)
                putExtra(EXTRA_OFFER_DETAILS_INDEX, offerDetailsIndex)
            }
        }
    }

    /**
     * Set by activityComponent.inject in onCreate, so reading it before injection throws an
     * UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var presenter: FuelDocketDetailsPresenter

    /**
     * One Picasso instance serves every image on the screen: header, product and licensee logo.
     */
    private val picasso = Picasso.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_docket_details)

        // Injection must come before presenter.init at the end of onCreate, since the presenter is
        // lateinit.
        activityComponent.inject(this)

        toolbar.setNavigationIcon(R.drawable.selector_cancel_button_white)

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Both title colours are transparent, so the collapsing toolbar shows no title whether
        // expanded or collapsed, over a white scrim once collapsed.
        collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT)
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.TRANSPARENT)
        collapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(this, R.color.white))

        productOfferLayout.setOnClickListener {
            presenter.onProductContainerClicked()
        }

        fuelPreferenceChangeButton.setOnClickListener {
            presenter.onMoveToFuelPreference()
        }

        // A switch toggles itself before its click listener runs, so isChecked already holds the
        // new state here. Going from checked (cents) to unchecked passes !false = true, which
        // means points, the same meaning setFuelPreference uses.
        preferenceSwitch.setOnClickListener {
            presenter.onFuelPreferenceChange(!preferenceSwitch.isChecked)
        }

        // This listener also fires when setFuelPreference changes isChecked in code. When checked
        // (cents) it shows the points label text8pts, and when unchecked it shows the cents label
        // text4coff.
        preferenceSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (preferenceSwitch.isChecked) {
                text8pts.visibility = View.VISIBLE
                text4coff.visibility = View.GONE

            } else {
                text8pts.visibility = View.GONE
                text4coff.visibility = View.VISIBLE

            }

        }

        // Both animations loop forever from the start, and toggleFuelPreferenceLoading only
        // switches which one is visible.
        centsAnimation.setRepeatCount(LottieDrawable.INFINITE);
        centsAnimation.playAnimation();

        ptsAnimation.setRepeatCount(LottieDrawable.INFINITE);
        ptsAnimation.playAnimation();


        // init has to run before onIntent. The Offer cast fails if the extra is absent, so
        // launches should go through makeIntent. A missing index falls back to 0.
        presenter.init(this, this)
        presenter.onIntent(
            intent.getSerializableExtra(EXTRA_OFFER_DATA) as Offer,
            intent.getIntExtra(EXTRA_OFFER_DETAILS_INDEX, 0)
        )
    }

    override fun onClose() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // For the home button the activity finishes and still returns the superclass result.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun toggleFuelPreferenceLoading(isLoading: Boolean) {
        /**
         * Posted to the switch so its checked state is read after pending updates have run
         */
        preferenceSwitch.post {
            // Checked (cents) with isLoading true shows centsAnimation and hides ptsAnimation.
            // With isLoading false, both end up hidden.
            if (preferenceSwitch.isChecked) {
                centsAnimation.visibility = if (isLoading) View.VISIBLE else View.GONE
                ptsAnimation.visibility = View.GONE

            } else {
                ptsAnimation.visibility = if (isLoading) View.VISIBLE else View.GONE
                centsAnimation.visibility = View.GONE

            }
        }
    }


    override fun scrollToFuelPreference() {
        /**
         * Posted to the scroll view so the fuel preference section's top is read after layout
         */
        modalScrollView.post {
            // Scrolls to the section's top offset inside the scroll view, then collapses the app
            // bar.
            modalScrollView.smoothScrollTo(0, fuelPreference.top)
            appBarLayout.setExpanded(false)
        }
    }

    override fun showFuelPreference() {
        fuelPreference.visibility = View.VISIBLE
    }

    override fun hideFuelPreference() {
        fuelPreference.visibility = View.GONE
    }

    override fun showProductDetails(
        description: String,
        name: String,
        subtitle: String,
        imageUrl: String?
    ) {
        textViewProductName.text = name.toHtml()
        textViewProductDescription.text = description.toHtml()
        textViewProductSubtitle.text = subtitle.toHtml()
        picasso.load(imageUrl).into(imageViewProduct)

        // This sets the same click action onCreate already set, replacing that listener.
        productOfferLayout.setOnClickListener {
            presenter.onProductContainerClicked()
        }
    }


    override fun showFuelDocketDetails(
        licenseeImageUrl: String?,
        timeLeft: String,
        title: String,
        description: String,
        secondaryDescription: String
    ) {
        picasso.load(licenseeImageUrl).into(imageViewlicenesee)
        textViewTimeLeft.text = timeLeft
        textViewOfferTitle.text = title.toHtml()
        textViewOfferDescription.text = description.toHtml()
        textViewOfferSecondaryDescription.text = secondaryDescription.toHtml()
    }


    override fun showTermsAndConditions(termsAndConditions: String) {
        textViewTermsAndConditions.text = termsAndConditions.toHtml()
        // LinkMovementMethod makes links in the HTML terms clickable.
        textViewTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun hideProductDetails() {
        productOfferLayout.visibility = View.GONE
    }

    override fun showCurrentFuelPreference() {
        currentFuelPreferenceLayout.visibility = View.VISIBLE
    }

    override fun hideCurrentFuelPreference() {
        currentFuelPreferenceLayout.visibility = View.GONE
    }

    override fun updateCurrentFuelPreference(currentFuelPreferenceText: String) {
        textViewCurrentFuelPreference.text = currentFuelPreferenceText
    }

    override fun setFuelPreference(isFuelPoints: Boolean) {
        // Inverted mapping: points leaves the switch unchecked and cents checks it.
        preferenceSwitch.isChecked =
            !isFuelPoints
        //If isFuelPoints is true then preferenceSwitch.isChecked should be false
    }

    override fun showHeader(heroBannerUrl: String?, fuelOfferRoundelUrl: String?, orImage: String?, productOfferRoundelUrl: String?) {
        picasso.load(heroBannerUrl).into(imageViewHeroBanner)
        picasso.load(fuelOfferRoundelUrl).into(imageViewHeaderFuelOffer)
        picasso.load(orImage).into(imageViewHeaderOr)
        picasso.load(productOfferRoundelUrl).into(imageViewHeaderProductOffer)

    }

    override fun showFuelPreferenceToggle(
        isCurrentPreferencePoints: Boolean, centsToggleOption: String,
        pointsToggleOption: String, title: String, body:String,
        footer:String
    ) {
        // Set the text on/off on the switch .
        preferenceSwitch.textOn = centsToggleOption
        // textOn holds the cents option and textOff the points option, which matches checked
        // meaning cents.
        preferenceSwitch.textOff = pointsToggleOption
        text4coff.text = centsToggleOption
        text8pts.text = pointsToggleOption
        fuelPrefHeader.text = title
        fuelPrefDesc.text = body.toHtml()
        disclaimerText.text = footer
        // Set the initial state of the switch
        setFuelPreference(isCurrentPreferencePoints)
    }

    override fun showButtons(showPrimaryButton: Boolean, showSecondaryButton: Boolean, showStatusDescription: Boolean) {
        if(showPrimaryButton) {
            // The bottom padding is in pixels. If the status description is shown too, its 220
            // later overrides this 420. If neither is shown, the padding is left as it was.
            textViewTermsAndConditions.setPadding(0, 0, 0, 420)
            primaryActionButton.visibility = View.VISIBLE
            primaryActionButton.text = getString(R.string.activate_now)
            primaryActionButton.setOnClickListener {
                presenter.onActivateFuelDocket()
            }
            // Clears any loading spinner left from an earlier action on this button.
            primaryActionButton.hideLoading()
        }
        else{
            primaryActionButton.visibility = View.GONE
        }
        if(showSecondaryButton) {
            secondaryActionButton.visibility = View.VISIBLE
            secondaryActionButton.text = getString(R.string.hide_offer)
            secondaryActionButton.setOnClickListener {
                presenter.onHideFuelDocket()
            }
            // Like the primary button, it is reset to not loading each time it is shown.
            secondaryActionButton.hideLoading()
        }
        else{
            secondaryActionButton.visibility = View.GONE
        }
        if(showStatusDescription) {
            statusContainer.visibility = View.VISIBLE
            textViewTermsAndConditions.setPadding(0, 0, 0, 220)
        }
        else{
            statusContainer.visibility = View.GONE
        }


    }

    override fun showSecondaryButtonAsLoading() {
        secondaryActionButton.showLoading()
    }

    override fun showSecondaryButtonAsNotLoading() {
        secondaryActionButton.hideLoading()
    }

    override fun showPrimaryButtonAsLoading(){
        primaryActionButton.showLoading()
    }

    override fun showPrimaryButtonAsNotLoading(){
        primaryActionButton.hideLoading()
    }

    override fun showErrorDialog(message: String?) {
        showAlert(
            getString(R.string.error_generic_title),
            message ?: getString(R.string.error_cannot_update_offer)
        )
    }

    override fun showAlertDialog(title: String, body: String, onDismissListener: DialogInterface.OnDismissListener?) {
        showAlert(title=title, message=body, onDismissListener= onDismissListener)
    }

    override fun showFuelToggleChangeError() {
        showAlert(
            getString(R.string.fuel_preference_toggle_error_title),
            getString(R.string.fuel_preference_toggle_error_body)
        )
    }

    override fun showProductNotificationPopup(
        tag: String,
        title:String,
        mainBody: String,
        buttonTitle: String?,
        imageUrl:String,
        offer: Offer?
    ) {
        // A null button title falls back to the OK string, and the sheet is shown under the
        // fragment tag "productActivation".
        val buttonText = buttonTitle ?: getString(R.string.ok)
        FuelDocketBottomSheetFragment.newInstance(title, mainBody, buttonText, imageUrl, offer)
            .show(supportFragmentManager, "productActivation")
    }

}
