/*
 * Feeds a RecyclerView from a list of Tile models, using each tile's viewType as the layout
 * resource id to inflate and as the key that picks the view holder; binding then casts the tile to
 * the model type that holder expects. The list is replaced whole by updateItems, changed in place
 * by updateChooseOfferDetailsIndex and shortened by dismissItem. An animate flag passed with a new
 * list makes the next small activated offer that is bound slide down, once. The orientation is
 * read only when a fuel tracker holder is built, so it must be set before that holder is created.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.presentation.fuel.adapter.holder.AvailableFuelDocketViewHolder
import com.dorredor.android.sydarex.presentation.fuel.adapter.holder.SmallActivatedFuelDocketViewHolder
import com.dorredor.android.sydarex.presentation.fuel.model.FuelDocketTile
import com.dorredor.android.sydarex.presentation.offers.model.ChooseOfferTile
import com.dorredor.android.sydarex.presentation.offers.model.OfferTile
import com.dorredor.android.sydarex.presentation.offers.model.SingleActionTile
import com.dorredor.android.sydarex.presentation.offers.model.Tile
import javax.inject.Inject

class OfferTileAdapter @Inject constructor(private val analyticsRepository: AnalyticsRepository) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every tile's viewType must be one of the layout ids handled in onCreateViewHolder, or holder
     * creation throws.
     */
    private var items: List<Tile> = emptyList()
    /**
     * One-shot flag: the first SmallActivatedOfferViewHolder bound after it is set clears it, so
     * only one card animates per update.
     */
    private var animate: Boolean = false
    /**
     * Taken from the first parent seen in onCreateViewHolder; while it is null,
     * setEnterSlideDownAnimation does nothing.
     */
    private var context: Context? = null
    /**
     * Passed to FuelTrackerViewHolder only when one is constructed, so changing it later does not
     * reach holders that already exist.
     */
    private var recyclerViewOrientation = RecyclerOrientation.HORIZONTAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (context == null) {
            context = parent.context
        }
        // The viewType is a layout id, so the same value selects the branch and is the resource
        // inflated; an unlisted id throws NotImplementedError.
        return when (viewType) {
            R.layout.card_welcome -> WelcomeOnboardingViewHolder(
                inflater.inflate(
                    viewType, parent, false
                )
            )
            R.layout.card_opt_in_booster -> BoosterOnboardingViewHolder(
                inflater.inflate(
                    viewType, parent, false
                )
            )
            R.layout.item_view_all_offers -> ViewAllViewHolder(
                inflater.inflate(
                    viewType, parent, false
                )
            )
            R.layout.item_standard_activated_offer -> StandardActivatedOfferViewHolder(
                inflater.inflate(
                    viewType, parent, false
                )
            )
            // Matched through the holder's LAYOUT constant, which names the
            // item_small_activated_offer layout.
            SmallActivatedOfferViewHolder.LAYOUT -> SmallActivatedOfferViewHolder(
                inflater.inflate(
                    viewType, parent, false
                )
            )
            R.layout.item_standard_available_offer -> StandardAvailableOfferViewHolder(
                inflater.inflate(
                    viewType, parent, false
                )
            )
            R.layout.item_activated_docket_deal -> ActivatedDocketDealViewHolder(
                inflater.inflate(
                    viewType, parent, false
                )
            )

            R.layout.item_available_docket_deal -> AvailableDocketDealViewHolder(
                inflater.inflate(
                    viewType, parent, false
                )
            )

            R.layout.item_activated_booster -> ActivatedBoosterViewHolder(
                inflater.inflate(
                    viewType, parent, false
                )
            )

            R.layout.item_available_booster -> AvailableBoosterViewHolder(
                inflater.inflate(
                    viewType, parent, false
                )
            )

            R.layout.item_future_booster -> FutureBoosterViewHolder(
                inflater.inflate(
                    viewType, parent, false
                )
            )

            R.layout.item_future_booster_v2 -> FutureBoosterViewHolderV2(
                inflater.inflate(
                    viewType, parent, false
                )
            )

            R.layout.item_max_offer -> MaxOfferViewHolder(
                inflater.inflate(
                    viewType, parent, false
                )
            )

            R.layout.item_max_perk -> MaxPerkViewHolder(
                inflater.inflate(
                    viewType, parent, false
                )
            )

            // The only holder that receives the parent context and the analytics repository.
            R.layout.item_choose_offer -> ChooseOfferViewHolder(
                inflater.inflate(
                    viewType, parent, false
                ), parent.context, analyticsRepository
            )

            // Captures the orientation current at creation time.
            R.layout.item_fuel_tracker -> FuelTrackerViewHolder(
                inflater.inflate(
                    viewType, parent, false
                ), recyclerViewOrientation
            )

            R.layout.item_fuel_docket_offer -> AvailableFuelDocketViewHolder(
                inflater.inflate(
                    viewType, parent, false
                )
            )

            R.layout.item_small_activated_fuel_docket_offer -> SmallActivatedFuelDocketViewHolder(
                inflater.inflate(
                    viewType, parent, false
                )
            )

            else -> throw NotImplementedError()
        }
    }

    /**
     * Supplies the layout id that onCreateViewHolder switches on and inflates.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each tile must be of the model type its holder binds, otherwise the cast throws
        // ClassCastException; holder types not listed are left unbound.
        when (holder) {
        is MaxOfferViewHolder -> holder.bind(items[position] as OfferTile)
        is MaxPerkViewHolder -> holder.bind(items[position] as OfferTile)
        is AvailableBoosterViewHolder -> holder.bind(items[position] as OfferTile)
        is ActivatedBoosterViewHolder -> holder.bind(items[position] as OfferTile)
        is FutureBoosterViewHolder -> holder.bind(items[position] as OfferTile)
        is FutureBoosterViewHolderV2 -> holder.bind(items[position] as OfferTile)
        is AvailableDocketDealViewHolder -> holder.bind(items[position] as OfferTile)
        is ActivatedDocketDealViewHolder -> holder.bind(items[position] as OfferTile)
        is StandardAvailableOfferViewHolder -> holder.bind(items[position] as OfferTile)
        is StandardActivatedOfferViewHolder -> holder.bind(items[position] as OfferTile)
        is SmallActivatedOfferViewHolder -> {
            holder.bind(items[position] as OfferTile, animate)
            // Clearing the flag here means that if several small activated offers are bound after
            // one update, only the first animates.
            if (animate) {
                animate = false
                setEnterSlideDownAnimation(holder.itemView)
            }
        }
        is ViewAllViewHolder -> holder.bind(items[position] as SingleActionTile)
        is BoosterOnboardingViewHolder -> holder.bind(items[position] as SingleActionTile)
        is WelcomeOnboardingViewHolder -> holder.bind(items[position] as SingleActionTile)
        is ChooseOfferViewHolder -> holder.bind(items[position] as ChooseOfferTile)
        is FuelTrackerViewHolder -> holder.bind(items[position] as OfferTile)
        is AvailableFuelDocketViewHolder -> holder.bind(items[position] as FuelDocketTile)
        is SmallActivatedFuelDocketViewHolder -> holder.bind(items[position] as FuelDocketTile)
        else -> Unit
        }
    }

    /**
     * notifyDataSetChanged rebinds every row without item change animations; the animate flag
     * takes effect on the next small activated offer bind.
     */
    fun updateItems(items: List<Tile>, animate: Boolean = false) {
        this.animate = animate

        this.items = items
        notifyDataSetChanged()
    }



    /**
     * Finds the first ChooseOfferTile whose left offer (selectedIndex 0) or right offer
     * (selectedIndex 1) has the given offerId, sets its selectedIndex and refreshes only that row.
     * Example: selectedIndex 1 with a matching right offer in the tile at position 3 gives
     * selectedIndex = 1 and notifyItemChanged(3). Any other selectedIndex matches nothing and
     * changes nothing. The tile is mutated in place, so the list itself is not replaced.
     */
    fun updateChooseOfferDetailsIndex(offerDetails: OfferDetails, selectedIndex: Int) {
        var i = 0
        var success = false
        // The success flag ends the scan at the first match, so later tiles with the same offer id
        // are not touched.
        while (i < items.size && !success) {
            val chooseOfferTile = items[i] as? ChooseOfferTile
            if (chooseOfferTile != null) {
                if (selectedIndex == 0 && chooseOfferTile.leftOfferTile.offerID == offerDetails.offerId) {
                    (items[i] as ChooseOfferTile ).selectedIndex = 0
                    notifyItemChanged(i)
                    success = true
                } else if (selectedIndex == 1 && chooseOfferTile.rightOfferTile.offerID == offerDetails.offerId) {
                    (items[i] as  ChooseOfferTile).selectedIndex = 1
                    notifyItemChanged(i)
                    success = true
                }
            }
            i++
        }
    }

    /**
     * indexOf and minus both use equals and act on the first equal tile; an absent tile leaves the
     * list and view unchanged.
     */
    fun dismissItem(item: Tile) {
        val position = items.indexOf(item)
        if (position >= 0) {
            // Builds a new list rather than mutating the old one.
            items = items - item
            notifyItemRemoved(position)
            // Rebinds rows from the removed position onward so the holders that moved up show
            // their new tiles.
            notifyItemRangeChanged(position, items.size)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns -1 when no equal tile is in the list.
     */
    fun getItemPosition(item: Tile): Int {
        return items.indexOf(item)
    }

    /**
     * Uses the context captured at holder creation.
     */
    private fun setEnterSlideDownAnimation(view: View) {
        context?.let {
            val animation = AnimationUtils.loadAnimation(it, R.anim.offer_enter_slide_down)
            view.startAnimation(animation)
        }
    }

    fun setRecyclerViewOrientation(recyclerOrientation: RecyclerOrientation) {
        recyclerViewOrientation = recyclerOrientation
    }

    enum class RecyclerOrientation {
        HORIZONTAL, VERTICAL
    }
}
