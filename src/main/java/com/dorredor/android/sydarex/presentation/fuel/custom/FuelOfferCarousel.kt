/*
 * A ConstraintLayout that shows a row of offer tiles with a title, a count badge, an info button,
 * a view-all button and an empty-state section. It acts as both the display and the router for two
 * presenter contracts. The constructor inflates the layout, gets its fields injected from the host
 * activity's component, attaches the adapter to the recycler and hands itself to the presenter.
 * After that the presenter drives the view: it calls the show, hide and update methods to change
 * what is visible, and the navigate methods to open screens or dialogs. The host must forward
 * onResume and onPause, and the presenter's onDestroy runs on detach or when a child view is
 * removed.
 */
package com.dorredor.android.sydarex.presentation.fuel.custom

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferCategory
import com.dorredor.android.sydarex.domain.offers.model.OfferGroup
import com.dorredor.android.sydarex.presentation.extensions.format
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.extensions.startModalActivity
import com.dorredor.android.sydarex.presentation.fuel.FuelDocketBottomSheetFragment
import com.dorredor.android.sydarex.presentation.fuel.FuelDocketDetailsActivity
import com.dorredor.android.sydarex.presentation.fuel.NewFuelOfferDetailsActivity
import com.dorredor.android.sydarex.presentation.fuel.v2.FuelOnboardingActivityV2
import com.dorredor.android.sydarex.presentation.offers.OfferDetailsActivity
import com.dorredor.android.sydarex.presentation.offers.OfferListActivity
import com.dorredor.android.sydarex.presentation.offers.OfferTilesPresenter
import com.dorredor.android.sydarex.presentation.offers.adapter.OfferTileAdapter
import com.dorredor.android.sydarex.presentation.offers.model.Tile
import com.dorredor.android.sydarex.ui.offers.available.WelcomeOfferSuccessFragment
import com.dorredor.android.sydarex.utils.OfferUtils
import com.dorredor.android.sydarex.utils.formatTag
import com.squareup.picasso.Picasso
import java.util.Locale
import javax.inject.Inject

class FuelOfferCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), FuelOfferCarouselPresenter.Display,
    OfferTilesPresenter.Display, FuelOfferCarouselPresenter.Router, OfferTilesPresenter.Router {


    /**
     * The cast throws ClassCastException if the view is built with any context that is not an
     * AppCompatActivity, such as a wrapped context. The activity supplies string lookups, the
     * fragment manager and the context for starting activities.
     */
    private val parent = context as AppCompatActivity

    /**
     * Set by the injection in init. Any use before that point throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: FuelOfferCarouselPresenter

    @Inject
    lateinit var adapter: OfferTileAdapter

    /**
     * Holds the last title passed to setTitles. It stays null when only the XML attribute has set
     * the title text.
     */
    var carouselTitle: String? = null

    init {
        inflate(context, R.layout.view_offer_carousel, this)

        // Must run before the adapter is attached and before the presenter call, because both read
        // lateinit fields that this injection fills.
        parent.getActivityComponent().inject(this)

        findViewById<RecyclerView>(R.id.offersRecycler).adapter = adapter

        // The same instance fills all four roles, so both presenter contracts' display and router
        // calls land on this view. onPostCreate runs before the styled attribute is read, so a
        // title set during onPostCreate would be replaced by the attribute value.
        presenter.inject(this, this, this, this)
        presenter.onPostCreate()

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.OfferCarousel)

        // Index 0 is the first attribute of the OfferCarousel styleable. getString returns null
        // when the attribute is absent, which leaves the title empty.
        findViewById<TextView>(R.id.tvCarouselTitle).text = typedArray.getString(0)

        // The TypedArray is recycled right after reading, so it must not be read again after this
        // point.
        typedArray.recycle()

        findViewById<ImageView>(R.id.infoButton).setOnClickListener { presenter.onViewOnboardingClicked() }
        findViewById<Button>(R.id.viewAllButton).setOnClickListener { presenter.onViewAllClicked() }
    }

    fun onResume() {
        presenter.onResume()
    }

    fun onPause() {
        presenter.onPause()
    }

    /**
     * This fires for every removed child, not only when the carousel itself goes away. Together
     * with onDetachedFromWindow, presenter.onDestroy can therefore run more than once.
     */
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        presenter.onDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onDestroy()
    }

    fun setOfferGroup(group: OfferGroup) {
        presenter.setOfferGroup(group)
    }

    fun setOfferCategory(offerCategory: OfferCategory) {
        presenter.setOfferCategory(offerCategory)
    }

    /**
     * For the title "Fuel", the content description becomes "fuel " plus the accessibility
     * appendix, all lowercased with Locale.ROOT so the result does not depend on the device
     * locale. The tag is built from the same title through formatTag.
     */
    override fun setTitles(title: String) {
        findViewById<TextView>(R.id.tvCarouselTitle).contentDescription =
            "$title ${context.getString(R.string.offer_section_title_accessibility_appendix)}".lowercase(
                Locale.ROOT
            )
        findViewById<TextView>(R.id.tvCarouselTitle).tag = "fuel_offer_carousel_title_$title".formatTag()
        findViewById<TextView>(R.id.tvCarouselTitle).text = title
        carouselTitle = title
    }

    override fun updateEmptyState(title: String, description: String, imageUrl: String) {
        findViewById<TextView>(R.id.emptyStateTitle).text = title
        findViewById<TextView>(R.id.emptyStateDescription).text = description
        // Picasso loads the image asynchronously, so the logo can appear after the text fields are
        // already set.
        Picasso.get().load(imageUrl).format().into(findViewById<ImageView>(R.id.emptyStateLogo))
    }

    override fun showInfoButton() {
        findViewById<ImageView>(R.id.infoButton).visibility = View.VISIBLE
    }

    override fun hideInfoButton() {
        findViewById<ImageView>(R.id.infoButton).visibility = View.GONE
    }

    override fun hideBadge() {
        findViewById<TextView>(R.id.tvCarouselBadge).visibility = View.GONE
    }

    /**
     * With badgeCount 3 and hasNewOffer true, the badge shows the offer_new_small string formatted
     * with 3. With hasNewOffer false it shows "3". The badge is made visible first because
     * hideBadge sets it to GONE.
     */
    override fun setBadgeText(badgeCount: Int, hasNewOffer: Boolean) {
        findViewById<TextView>(R.id.tvCarouselBadge).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvCarouselBadge).text = when {
            hasNewOffer -> context.getString(R.string.offer_new_small, badgeCount)
            else -> badgeCount.toString()
        }
        findViewById<TextView>(R.id.tvCarouselBadge).contentDescription =
            OfferUtils.generateOfferBadgeContentDescription(context, badgeCount, hasNewOffer)
    }

    override fun updateItems(items: List<Tile>) {
        adapter.updateItems(items)
    }

    override fun dismissItem(item: Tile, animate: Boolean) {
        adapter.dismissItem(item)
    }

    override fun showCarousel() {
        visibility = View.VISIBLE
    }

    override fun hideCarousel() {
        visibility = View.GONE
    }

    override fun showEmptyFuelOfferSection() {
        findViewById<LinearLayout>(R.id.carouselEmptySateContainer).visibility = View.VISIBLE
    }

    override fun hideEmptyFuelOfferSection() {
        findViewById<LinearLayout>(R.id.carouselEmptySateContainer).visibility = View.GONE
    }

    override fun showViewAllButton() {
        findViewById<Button>(R.id.viewAllButton).visibility = View.VISIBLE
    }

    override fun hideViewAllButton() {
        findViewById<Button>(R.id.viewAllButton).visibility = View.GONE
    }

    override fun showProductActivationNotification(
        title: String,
        body: String,
        buttonText: String?,
        imageUrl: String,
        offerToNavigateTo: Offer?
    ) {
        // A null buttonText falls back to the "ok" string. The sheet is shown without a fragment
        // tag.
        FuelDocketBottomSheetFragment.newInstance(
            title,
            body,
            buttonText ?: parent.getString(R.string.ok),
            imageUrl,
            offerToNavigateTo
        ).show(parent.supportFragmentManager, null)
    }

    override fun showGenericErrorDialog(
        title: String?,
        error: String?,
        onDismissListener: DialogInterface.OnDismissListener?
    ) {
        // A null title or message is replaced by the generic error strings. The dismiss listener
        // is passed through unchanged.
        parent.showAlert(
            title = title ?: parent.getString(R.string.generic_error_title),
            message = error ?: parent.getString(R.string.generic_error_message),
            onDismissListener = onDismissListener
        )
    }

    override fun showOfferErrorDialog() {
        parent.showAlert(
            title = parent.getString(R.string.offer_error_heading),
            message = parent.getString(R.string.offer_error_description)
        )
    }

    /**
     * The list screen receives the title text as it is shown now, whether it came from the XML
     * attribute or from setTitles.
     */
    override fun navigateToOfferGroupScreen(offerGroup: OfferGroup) {
        ContextCompat.startActivity(
            parent,
            OfferListActivity.getIntentToShowOfferGroup(
                parent,
                offerGroup,
                findViewById<TextView>(R.id.tvCarouselTitle).text.toString()
            ),
            null
        )
    }

    override fun navigateToOfferCategoryScreen(offerCategory: OfferCategory) {
        ContextCompat.startActivity(
            parent,
            OfferListActivity.getIntentToShowOfferCategory(
                parent, offerCategory,
                findViewById<TextView>(R.id.tvCarouselTitle).text.toString()
            ),
            null
        )
    }

    override fun navigateToFuelOnboarding() {
        startModalActivity(FuelOnboardingActivityV2.makeIntent(context))
    }

    override fun navigateToUri(uri: Uri) {
        parent.launchUri(uri)
    }

    /**
     * The general offer details, fuel offer details and fuel docket details screens all take the
     * same offer and index. Which of the three opens is chosen by whichever router method the
     * presenter calls.
     */
    override fun navigateToOfferDetails(offer: Offer, offerDetailsIndex: Int) {
        ContextCompat.startActivity(
            parent,
            OfferDetailsActivity.getStartIntent(context, offer, offerDetailsIndex),
            null
        )
    }

    override fun navigateToFuelOfferDetails(offer: Offer, offerDetailsIndex: Int) {
        ContextCompat.startActivity(
            parent,
            NewFuelOfferDetailsActivity.makeIntent(context, offer, offerDetailsIndex),
            null
        )
    }

    override fun navigateToWelcomeOfferSuccessScreen(offerDetails: OfferDetails) {
        val fragmentManager = parent.supportFragmentManager
        // The dialog is shown with the fragment's own Tag constant on the activity's fragment
        // manager.
        WelcomeOfferSuccessFragment.newInstance(offerDetails) {}.show(
            fragmentManager,
            WelcomeOfferSuccessFragment.Tag
        )
    }

    override fun navigateToFuelDocketDetails(offer: Offer, offerDetailsIndex: Int) {
        ContextCompat.startActivity(
            parent,
            FuelDocketDetailsActivity.makeIntent(
                context,
                offer,
                offerDetailsIndex
            ), null
        )
    }

}
