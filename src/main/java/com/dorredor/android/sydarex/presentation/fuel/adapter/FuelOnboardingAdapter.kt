/*
 * Feeds a RecyclerView with onboarding tiles of two kinds, each drawn by its own holder. The view
 * type a tile reports is also the layout resource that gets inflated. onCreateViewHolder picks the
 * holder by matching that value against the holders' LAYOUT constants, and onBindViewHolder casts
 * the tile to the model that holder expects. updateItems swaps the whole list and redraws every
 * row.
 */
package com.dorredor.android.sydarex.presentation.fuel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.presentation.fuel.adapter.holder.FuelOnboardingViewHolder
import com.dorredor.android.sydarex.presentation.fuel.adapter.holder.FuelOnboardingViewHolderV2
import com.dorredor.android.sydarex.presentation.fuel.model.FuelOnboardingItemV2
import com.dorredor.android.sydarex.presentation.fuel.model.FuelOnboardingTile
import com.dorredor.android.sydarex.presentation.offers.model.Tile

class FuelOnboardingAdapter(private var items: List<Tile> = emptyList()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            FuelOnboardingViewHolder.LAYOUT -> FuelOnboardingViewHolder(inflater.inflate(viewType, parent, false))
            FuelOnboardingViewHolderV2.LAYOUT -> FuelOnboardingViewHolderV2(inflater.inflate(viewType, parent, false))

            else -> throw NotImplementedError()
        }
    }

    /**
     * Each tile's viewType must equal one of the two LAYOUT constants; any other value reaches the
     * throwing else branch when its row is created.
     */
    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of the first kind needs a FuelOnboardingTile at that position and a V2 holder
        // needs a FuelOnboardingItemV2, or the cast fails; any other holder is left unbound.
        when (holder) {
            is FuelOnboardingViewHolder -> holder.bind(items[position] as FuelOnboardingTile)
            is FuelOnboardingViewHolderV2 -> holder.bind(items[position] as FuelOnboardingItemV2)
        }
    }

    override fun getItemCount() = items.size

    fun updateItems(items: List<Tile>) {
        this.items = items
        // Redraws every row rather than diffing old and new lists.
        notifyDataSetChanged()
    }
}
