/*
 * Shows fuel tiles in a RecyclerView, using one of four card holders per tile. Each tile's
 * viewType is itself a layout resource id: getItemViewType reports it, onCreateViewHolder inflates
 * that layout and builds the holder whose LAYOUT matches, and onBindViewHolder casts the tile to
 * the class that holder expects. updateItems replaces the whole list, and dismissItem removes one
 * tile at a time.
 */
package com.dorredor.android.sydarex.presentation.fuel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.presentation.fuel.adapter.holder.FuelCarouselOnboardingViewHolder
import com.dorredor.android.sydarex.presentation.fuel.adapter.holder.FuelCarouselOnboardingViewHolderV2
import com.dorredor.android.sydarex.presentation.fuel.adapter.holder.FuelOfferCompleteViewHolder
import com.dorredor.android.sydarex.presentation.fuel.adapter.holder.FuelOfferViewHolder
import com.dorredor.android.sydarex.presentation.fuel.model.FuelCarouselOnboardingItemV2
import com.dorredor.android.sydarex.presentation.fuel.model.FuelCarouselOnboardingTile
import com.dorredor.android.sydarex.presentation.fuel.model.FuelOfferTile
import com.dorredor.android.sydarex.presentation.offers.model.Tile

class FuelTileAdapter(
  private var items: List<Tile> = emptyList(),
  private val analyticsRepository: AnalyticsRepository
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)

    // viewType is the layout to inflate, so any value other than the four LAYOUT constants throws
    // NotImplementedError.
    return when (viewType) {
      FuelOfferViewHolder.LAYOUT -> FuelOfferViewHolder(layoutInflater.inflate(viewType, parent, false))
      FuelOfferCompleteViewHolder.LAYOUT -> FuelOfferCompleteViewHolder(layoutInflater.inflate(viewType, parent, false))
      FuelCarouselOnboardingViewHolder.LAYOUT -> FuelCarouselOnboardingViewHolder(layoutInflater.inflate(viewType, parent, false))
      FuelCarouselOnboardingViewHolderV2.LAYOUT -> FuelCarouselOnboardingViewHolderV2(layoutInflater.inflate(viewType, parent, false), analyticsRepository)
      else -> throw NotImplementedError()
    }
  }

  override fun getItemViewType(position: Int): Int = items[position].viewType

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Each cast assumes the tile's viewType chose the holder for its class; a mismatch throws
    // ClassCastException. Both offer holders take FuelOfferTile, so its viewType alone decides
    // which card it gets.
    when (holder) {
      is FuelCarouselOnboardingViewHolder -> holder.bind(items[position] as FuelCarouselOnboardingTile)
      is FuelCarouselOnboardingViewHolderV2 -> holder.bind(items[position] as FuelCarouselOnboardingItemV2)
      is FuelOfferViewHolder -> holder.bind(items[position] as FuelOfferTile)
      is FuelOfferCompleteViewHolder -> holder.bind(items[position] as FuelOfferTile)
    }
  }

  /**
   * Replaces the list and redraws every row, with no per-item diff.
   */
  fun updateItems(items: List<Tile>) {
    this.items = items
    notifyDataSetChanged()
  }

  fun dismissItem(item: Tile) {
    // indexOf and the minus operator both compare with equals and act on the first match. Example:
    // dismissing B from [A, B, C] gives index 1 and the list [A, C]; row 1 is reported removed,
    // and rows from 1 are marked changed so C rebinds at its new position. A tile not in the list
    // changes nothing.
    val index = items.indexOf(item)
    if (index >= 0) {
      items = items - item
      notifyItemRemoved(index)
      notifyItemRangeChanged(index, items.size)
    }
  }

  override fun getItemCount(): Int = items.size
}
