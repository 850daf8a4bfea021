/*
 * Shows a list of offer tiles for the offer group or offer category passed in the start intent,
 * and lets OfferListPresenter make the decisions. The activity fills the presenter's Display and
 * Router roles and those of the tiles presenter. onCreate injects dependencies and registers this
 * activity with the presenter. It then sets up the recycler and toolbar and hands the intent
 * extras to the presenter. The presenter calls back to set the title, items, empty state and
 * header theme, or to navigate. Offer details are opened for a result so the list can track which
 * details entry of a choose-offer was last viewed.
 */
package com.dorredor.android.sydarex.presentation.offers

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.domain.analytics.model.OfferSection
import com.dorredor.android.sydarex.domain.analytics.model.analyticsOfferSection
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferCategory
import com.dorredor.android.sydarex.domain.offers.model.OfferGroup
import com.dorredor.android.sydarex.domain.offers.model.OfferType
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.SmallOfferCard
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.dorredor.android.sydarex.presentation.extensions.format
import com.dorredor.android.sydarex.presentation.fuel.FuelDocketBottomSheetFragment
import com.dorredor.android.sydarex.presentation.fuel.FuelDocketDetailsActivity
import com.dorredor.android.sydarex.presentation.fuel.NewFuelOfferDetailsActivity
import com.dorredor.android.sydarex.presentation.offers.adapter.OfferTileAdapter
import com.dorredor.android.sydarex.presentation.offers.model.Tile
import com.dorredor.android.sydarex.ui.offers.available.WelcomeOfferSuccessFragment
import com.squareup.picasso.Picasso

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_offer_list.*

import timber.log.Timber

class OfferListActivity : BaseActivity(),
    OfferListPresenter.Display, OfferTilesPresenter.Display,
    OfferListPresenter.Router, OfferTilesPresenter.Router {

    // region Dependencies
    override val presenter: OfferListPresenter
        get() = injectedPresenter
    // endregion

    // region Injected
    @Inject
    lateinit var adapter: OfferTileAdapter

    /**
     * Backs the presenter property; reading presenter before injection throws, because the field
     * is lateinit.
     */
    @Inject
    lateinit var injectedPresenter: OfferListPresenter

    /**
     * A presenter set before onCreate is replaced when activityComponent.inject assigns the
     * injected fields, so it only takes effect if called afterwards.
     */
    fun setPresenter(presenter: OfferListPresenter) {
        injectedPresenter = presenter
    }
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before any use of presenter or adapter below, since both are
        // lateinit fields filled by activityComponent.inject.
        setContentView(R.layout.activity_offer_list)
        activityComponent.inject(this)

        // Registers this activity for all four roles before the extras reach the presenter, so its
        // display and router targets are already set when it receives them.
        presenter.inject(
            display = this,
            tilesDisplay = this,
            router = this,
            tilesRouter = this
        )

        // A single vertical column is the default; the activated-offers branch below swaps in a
        // grid.
        offersRecycler.layoutManager = LinearLayoutManager(this)
        offersRecycler.adapter = adapter
        adapter.setRecyclerViewOrientation(OfferTileAdapter.RecyclerOrientation.VERTICAL)

        setSupportActionBar(toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
            actionBar.title = null
        }

        // A missing group extra skips this block. A missing title becomes an empty string. The
        // companion builders set only one of the group or category extras, so normally only one of
        // these blocks runs.
        intent.getSerializableExtra(EXTRA_OFFER_GROUP)?.let {
            presenter.setOfferGroupAndTitles(
                (intent.getSerializableExtra(EXTRA_OFFER_GROUP) as OfferGroup),
                intent.getStringExtra(EXTRA_TITLE) ?: ""
            )
        }

        intent.getSerializableExtra(EXTRA_OFFER_CATEGORY)?.let { it ->
            val title = intent.getStringExtra(EXTRA_TITLE) ?: ""
            presenter.setOfferCategoryAndTitles(it as OfferCategory, title)

            // The layout choice depends on the exact title text passed in the intent, not on the
            // category value.
            if (title == "Activated offers") {
                val screenWidthDp = resources.configuration.screenWidthDp
                // getDimension returns pixels, so dividing by density gives dp to compare with
                // screenWidthDp. For example, a 180dp card on a 411dp screen gives 411 / 180 = 2
                // columns, and on a 320dp screen it gives 1.
                val cardWidthDp =
                    (resources.getDimension(SmallOfferCard.expectedWidthDimen()) / resources.displayMetrics.density).toInt()
                val numColumns = screenWidthDp / cardWidthDp

                // The grid is capped at two columns even when more cards would fit.
                val spanCount = if (numColumns >= 2) 2 else 1
                offersRecycler.layoutManager = GridLayoutManager(this, spanCount)
                // The new params replace the recycler's existing layout params, so both width and
                // height wrap the grid's content.
                offersRecycler.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
            }

            // Sets the shared analyticsOfferSection value for later analytics events. Only the
            // category path sets it, so opening a group leaves whatever value it held before.
            analyticsOfferSection = if (title == "Hidden offers") {
                OfferSection.HIDDEN_OFFERS
            } else {
                OfferSection.VIEW_ALL_OFFERS
            }
            Timber.d("OfferListActivity.onCreate() analyticsOfferSection = ${analyticsOfferSection.literal}")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 matches the request code used in navigateToOfferDetails. The fuel screens are
        // started without a result, so they never reach this handler.
        when (requestCode) {
            // Request code used when opening the offer details screen
            1001 -> {
                // The details screen reports back through a cancelled result that carries data; a
                // null intent is ignored.
                if (resultCode == RESULT_CANCELED) {
                    if (data != null) {
                        val offer = data.getSerializableExtra("offer_data") as Offer
                        // The index defaults to 0 and must be a valid position in
                        // offer.offerDetails for the lookup below.
                        data.getIntExtra("offer_details_index", 0).let { offerDetailsIndex ->
                            if (offer.offerType == OfferType.CHOOSEOFFER) {
                                adapter.updateChooseOfferDetailsIndex(
                                    offer.offerDetails[offerDetailsIndex],
                                    offerDetailsIndex
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow goes through the presenter, which decides whether to call navigateBack.
            android.R.id.home -> {
                presenter.onCloseClicked()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    // endregion

    // region Display
    override fun setTitle(title: String) {
        listTitle.text = title
    }

    /**
     * The hidden-offers logo and text are set only for that exact name; for any other category the
     * container keeps its current logo and description.
     */
    override fun showEmptyState(offerCategoryDisplayName: String) {
        offersRecycler.visibility = View.GONE
        emptySateContainer.visibility = View.VISIBLE

        if (offerCategoryDisplayName == "Hidden offers") {
            emptyStateLogo.setImageResource(R.drawable.ic_hidden_icon)
            emptyStateDescription.setText(R.string.empty_hidden_offers_message)
        }
    }

    override fun hideEmptyState() {
        offersRecycler.visibility = View.VISIBLE
        emptySateContainer.visibility = View.GONE
    }

    override fun showFuelDocketProductActivationNotification(
        title: String,
        body: String,
        buttonText: String?,
        imageUrl: String,
        offerToNavigateTo: Offer?,
    ) {
        // A null button label falls back to the OK string.
        val validButtonText = buttonText ?: getString(R.string.ok)

        val bottomSheetFragment = FuelDocketBottomSheetFragment.newInstance(
            title = title,
            body = body,
            buttonTitle = validButtonText,
            imageUrl = imageUrl,
            navigateToOffer = offerToNavigateTo,
        )

        bottomSheetFragment.show(supportFragmentManager, null)
    }

    override fun updateEmptyState(title: String, description: String, imageUrl: String) {
        emptyStateTitle.text = title
        emptyStateDescription.text = description
        // The logo loads asynchronously, so a stale image can show until the download finishes.
        Picasso.get().load(imageUrl)
            .format()
            .into(emptyStateLogo)
    }

    override fun updateItems(items: List<Tile>) {
        adapter.updateItems(items)
    }

    /**
     * The adapter removes the tile; the animate flag is not passed on.
     */
    override fun dismissItem(item: Tile, animate: Boolean) {
        adapter.dismissItem(item)
    }

    /**
     * This and the max theme switch the same three things (toolbar colour, title colour and back
     * arrow), so each fully replaces the other.
     */
    override fun setHeaderToStandardTheme() {
        toolbar.background = getDrawable(R.color.white)
        listTitle.setTextColor(getColor(R.color.sydarexDarkGrey))
        supportActionBar?.let { actionBar ->
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }
    }

    override fun setHeaderToMaxTheme() {
        toolbar.background = getDrawable(R.color.sydarexMaxDarkBlue)
        listTitle.setTextColor(getColor(R.color.white))
        supportActionBar?.let { actionBar ->
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
        }
    }

    /**
     * A null title or message falls back to the generic error strings.
     */
    override fun showGenericErrorDialog(
        title: String?,
        error: String?,
        onDismissListener: DialogInterface.OnDismissListener?,
    ) {
        showAlert(
            title = title ?: getString(R.string.generic_error_title),
            message = error ?: getString(R.string.generic_error_message),
            onDismissListener = onDismissListener
        )
    }

    override fun showOfferErrorDialog() {
        showAlert(
            title = getString(R.string.offer_error_heading),
            message = getString(R.string.offer_error_description),
        )
    }

    override fun navigateToUri(uri: Uri) {
        launchUri(uri)
    }

    override fun navigateToOfferDetails(offer: Offer, offerDetailsIndex: Int) {
        // The result arrives in onActivityResult with this request code.
        startActivityForResult(OfferDetailsActivity.getStartIntent(this, offer, offerDetailsIndex), 1001)
    }

    override fun navigateToFuelOfferDetails(offer: Offer, offerDetailsIndex: Int) {
        val intent = NewFuelOfferDetailsActivity.makeIntent(this, offer, offerDetailsIndex)
        startActivity(intent)
    }

    override fun navigateToFuelDocketDetails(offer: Offer, offerDetailsIndex: Int) {
        val intent = FuelDocketDetailsActivity.makeIntent(this, offer, offerDetailsIndex)
        startActivity(intent)
    }

    override fun navigateToWelcomeOfferSuccessScreen(offerDetails: OfferDetails) {
        // The success fragment gets an empty callback, so closing it triggers nothing in this
        // activity.
        WelcomeOfferSuccessFragment.newInstance(offerDetails) {}
            .show(supportFragmentManager, WelcomeOfferSuccessFragment.Tag)
    }

    /**
     * Closes this screen without setting a result.
     */
    override fun navigateBack() {
        finish()
    }
    // endregion

    companion object {
        /**
         * These extra keys are private, so the two builders below are the way to start this
         * screen.
         */
        private const val EXTRA_OFFER_GROUP = "extra_offer_group"
        private const val EXTRA_OFFER_CATEGORY = "extra_offer_category"
        private const val EXTRA_TITLE = "extra_title"

        /**
         * Puts only the group and the title into the intent, so onCreate takes the group path.
         */
        fun getIntentToShowOfferGroup(context: Context, offerGroup: OfferGroup, title: String) =
            Intent(context, OfferListActivity::class.java).apply {
                putExtra(EXTRA_OFFER_GROUP, offerGroup)
                putExtra(EXTRA_TITLE, title)
            }

        /**
         * Puts only the category and the title into the intent. The title then also chooses the
         * grid layout and the analytics section in onCreate.
         */
        fun getIntentToShowOfferCategory(context: Context, offerCategory: OfferCategory, title: String) =
            Intent(context, OfferListActivity::class.java).apply {
                putExtra(EXTRA_OFFER_CATEGORY, offerCategory)
                putExtra(EXTRA_TITLE, title)
            }
    }
}
