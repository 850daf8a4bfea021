/*
 * Implements a ConstraintLayout widget that shows a row of offer tiles, with a title, a count
 * badge, an empty state and a "view all" button. On creation it inflates its layout, gets the
 * presenter and tile adapter from the host activity's component, and registers itself with the
 * presenter as display and router for both carousel and tiles. The presenter then drives the view
 * through the overridden methods: it pushes tiles, badge text and visibility changes, and asks for
 * navigation, which goes through the host activity. The host must forward onResume and onPause.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferCategory
import com.dorredor.android.sydarex.domain.offers.model.OfferGroup
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.fuel.FuelDocketDetailsActivity
import com.dorredor.android.sydarex.presentation.fuel.NewFuelOfferDetailsActivity
import com.dorredor.android.sydarex.presentation.offers.OfferDetailsActivity
import com.dorredor.android.sydarex.presentation.offers.OfferListActivity
import com.dorredor.android.sydarex.presentation.offers.OfferTilesPresenter
import com.dorredor.android.sydarex.presentation.offers.adapter.OfferTileAdapter
import com.dorredor.android.sydarex.presentation.offers.model.Tile
import com.dorredor.android.sydarex.ui.offers.available.WelcomeOfferSuccessFragment
import com.dorredor.android.sydarex.utils.OfferUtils
import com.dorredor.android.sydarex.utils.formatTag
import kotlinx.android.synthetic.main.view_offer_carousel.view.*
import java.util.Locale
import javax.inject.Inject

class OfferCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    offerCarouselListener: OfferCarouselPresenter.OfferCarouselListener? = null
) : ConstraintLayout(context, attrs, defStyle), OfferCarouselPresenter.Display,
    OfferTilesPresenter.Display, OfferCarouselPresenter.Router, OfferTilesPresenter.Router {

    @Inject
    lateinit var presenter: OfferCarouselPresenter

    @Inject
    lateinit var adapter: OfferTileAdapter

    /**
     * The cast throws ClassCastException unless the view is built with an AppCompatActivity itself
     * as its context, since every dialog and navigation call goes through this reference.
     */
    private val parent: AppCompatActivity = (context as AppCompatActivity)
    /**
     * Holds only titles set through setTitles; a title read from the XML attribute in init is not
     * stored here.
     */
    var carouselTitle: String? = null

    /**
     * Order matters: the layout must be inflated before the synthetic view references resolve, and
     * injection must run before adapter or presenter are read, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    init {
        inflate(context, R.layout.view_offer_carousel, this)
        parent.getActivityComponent().inject(this)
        offersRecycler.adapter = adapter

        // The same view fills every display and router role, so presenter callbacks for carousel
        // and tiles all land in this class.
        presenter.inject(this, this, this, this, offerCarouselListener)
        presenter.onPostCreate()

        // Index 0 is the first attribute of the OfferCarousel styleable; when it is absent the
        // title becomes an empty string. recycle releases the TypedArray after the read.
        context.obtainStyledAttributes(attrs, R.styleable.OfferCarousel)
            .apply {
                setCarouselTitleText(getString(0) ?: "")
                recycle()
            }
        viewAllButton.setOnClickListener {
            presenter.onViewAllClicked()
        }
    }

    fun onResume() {
        presenter.onResume()
    }

    fun onPause() {
        presenter.onPause()
    }

    /**
     * This callback fires when a child view is removed from this layout, and each such removal
     * calls presenter.onDestroy.
     */
    override fun onViewRemoved(view: View?) {
        super.onViewRemoved(view)
        presenter.onDestroy()
    }

    fun setOfferGroup(group: OfferGroup) {
        presenter.setOfferGroup(group)
    }

    fun setOfferCategory(offerCategory: OfferCategory) {
        presenter.setOfferCategory(offerCategory)
    }

    fun setTitles(title: String) {
        setCarouselTitleText(title)
        carouselTitle = title
    }

    /**
     * For a title "Fuel", the text is "Fuel", the content description is "Fuel" plus a space and
     * the accessibility appendix, all lowercased with Locale.ROOT, and the tag is formatTag
     * applied to "offer_carousel_title_Fuel".
     */
    private fun setCarouselTitleText(title: String) = with(this.tvCarouselTitle) {
        this.text = title
        contentDescription = (title + " " +
            context.getString(R.string.offer_section_title_accessibility_appendix)).lowercase(Locale.ROOT)
        tag = "offer_carousel_title_$title".formatTag()
    }

    fun updateCYOSelection(offerDetails: OfferDetails, selectedIndex: Int) {
        adapter.updateChooseOfferDetailsIndex(offerDetails, selectedIndex)
    }

    /**
     * The badge is made visible on every call and is never hidden here. With hasNewOffer false a
     * count of 3 shows just "3"; with it true the count is formatted into the offer_new_small
     * string.
     */
    override fun setBadgeText(badgeCount: Int, hasNewOffer: Boolean) {
        tvCarouselBadge.isVisible = true
        tvCarouselBadge.text =
            if (hasNewOffer) {
                context.getString(R.string.offer_new_small, badgeCount)
            } else {
                badgeCount.toString()
            }

        tvCarouselBadge.contentDescription =
            OfferUtils.generateOfferBadgeContentDescription(context, badgeCount, hasNewOffer)
    }

    override fun updateItems(items: List<Tile>, animate: Boolean) {
        adapter.updateItems(items, animate)
    }

    override fun dismissItem(item: Tile, animate: Boolean) {
        // The elvis fallback runs only when the layout manager is missing or returns no view for
        // that position; when a view is found, the let block yields post's Boolean, which is never
        // null.
        if (animate) {
            offersRecycler.layoutManager?.findViewByPosition(adapter.getItemPosition(item))
                ?.let { view ->
                    setSlideDownAnimation(view, item)

                    // The adapter removal is posted, so the exit animation starts on the current
                    // view before the item leaves the list. If the tile's view is not laid out,
                    // the item is removed from the adapter at once, without animation.
                    offersRecycler.post { adapter.dismissItem(item) }
                } ?: adapter.dismissItem(item)
        } else {
            adapter.dismissItem(item)
        }
    }

    override fun showCarousel() {
        isVisible = true
        offersRecycler.isVisible = true
        carouselEmptySateContainer.isVisible = false
    }

    /**
     * The carousel itself stays visible in both branches; only the recycler is swapped for the
     * empty-state container.
     */
    override fun hideCarouselOrShowEmptyState(offerCategoryDisplayName: String?) {
        isVisible = true
        offersRecycler.isVisible = false
        carouselEmptySateContainer.isVisible = true
        // The check is an exact, case-sensitive match on this English display name; any other
        // name, including null, gets the other-category image and texts.
        if (offerCategoryDisplayName == "Activated offers") {
            emptyStateLogo.setImageResource(R.drawable.empty_offers_icon)
            emptyStateDescription.setText(R.string.empty_activated_offers_message)
            emptyStateTitle.isVisible = true
            emptyStateTitle.setText(R.string.empty_activated_offers_title)
        } else {
            emptyStateLogo.setImageResource(R.drawable.ic_no_offers_activated_icon)
            emptyStateDescription.setText(R.string.empty_offers_other_category_message)
            emptyStateTitle.isVisible = true
            emptyStateTitle.setText(R.string.empty_offers_other_category_title)
        }
    }

    override fun showViewAllButton() {
        this.viewAllButton.isVisible = true
    }

    override fun hideViewAllButton() {
        this.viewAllButton.isVisible = false
    }

    /**
     * A null title or message falls back to the generic error strings, so the alert always has
     * text.
     */
    override fun showGenericErrorDialog(
        title: String?,
        error: String?,
        onDismissListener: DialogInterface.OnDismissListener?
    ) {
        parent.showAlert(
            title = title ?: parent.getString(R.string.generic_error_title),
            message = error ?: parent.getString(R.string.generic_error_message),
            onDismissListener = onDismissListener
        )
    }

    override fun showOfferErrorDialog() {
        parent.showAlert(
            parent.getString(R.string.offer_error_heading),
            parent.getString(R.string.offer_error_description)
        )
    }

    /**
     * The list screen receives whatever title the carousel currently shows, whether it came from
     * the XML attribute or from setTitles.
     */
    override fun navigateToOfferGroupScreen(offerGroup: OfferGroup) {
        ContextCompat.startActivity(
            parent,
            OfferListActivity.getIntentToShowOfferGroup(
                parent,
                offerGroup,
                tvCarouselTitle.text.toString()
            ),
            null
        )
    }

    override fun navigateToOfferCategoryScreen(offerCategory: OfferCategory) {
        ContextCompat.startActivity(
            parent,
            OfferListActivity.getIntentToShowOfferCategory(
                parent,
                offerCategory,
                tvCarouselTitle.text.toString()
            ),
            null
        )
    }

    override fun navigateToUri(uri: Uri) {
        parent.launchUri(uri)
    }

    /**
     * This is the only navigation started for a result: request code 1001 goes back to the host
     * activity's onActivityResult, not to this view.
     */
    override fun navigateToOfferDetails(offer: Offer, offerDetailsIndex: Int) {
        parent.startActivityForResult(
            OfferDetailsActivity.getStartIntent(context, offer, offerDetailsIndex),
            1001,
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

    override fun navigateToFuelDocketDetails(offer: Offer, offerDetailsIndex: Int) {
        ContextCompat.startActivity(
            parent,
            FuelDocketDetailsActivity.makeIntent(context, offer, offerDetailsIndex),
            null
        )
    }

    /**
     * The success dialog gets an empty callback and is shown through the activity's fragment
     * manager under WelcomeOfferSuccessFragment.Tag.
     */
    override fun navigateToWelcomeOfferSuccessScreen(offerDetails: OfferDetails) {
        WelcomeOfferSuccessFragment
            .newInstance(offerDetails) { }
            .show(parent.supportFragmentManager, WelcomeOfferSuccessFragment.Tag)
    }

    /**
     * Starts the offer_exit_slide_down animation on the tile's current view; dismissItem calls it
     * just before posting the adapter removal.
     */
    private fun setSlideDownAnimation(view: View, item: Tile) {
        view.startAnimation(
            AnimationUtils
                .loadAnimation(
                    context,
                    R.anim.offer_exit_slide_down
                )
        )
    }
}
