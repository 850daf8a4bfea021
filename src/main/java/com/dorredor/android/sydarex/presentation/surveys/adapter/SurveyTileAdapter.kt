/*
 * Shows a mixed list of Tile objects in a RecyclerView, picking one of four view holders for each
 * row. A tile's viewType acts as both the view type and the layout resource id. onCreateViewHolder
 * uses it to choose and inflate a holder, and onBindViewHolder casts the tile to the model class
 * that holder expects. updateItems replaces the list, and dismissItem removes one tile with an
 * animated removal.
 */
package com.dorredor.android.sydarex.presentation.surveys.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.presentation.offers.model.Tile
import com.dorredor.android.sydarex.presentation.surveys.adapter.holder.SurveyCarouselOnboardingViewHolder
import com.dorredor.android.sydarex.presentation.surveys.adapter.holder.SurveyCarouselOnboardingViewHolderV2
import com.dorredor.android.sydarex.presentation.surveys.adapter.holder.SurveyTileViewHolder
import com.dorredor.android.sydarex.presentation.surveys.adapter.holder.SurveyTileViewHolderV2
import com.dorredor.android.sydarex.presentation.surveys.model.SurveyCarouselOnboardingTile
import com.dorredor.android.sydarex.presentation.surveys.model.SurveyCarouselOnboardingTileV2
import com.dorredor.android.sydarex.presentation.surveys.model.SurveyTile
import com.dorredor.android.sydarex.presentation.surveys.model.SurveyTileV2

class SurveyTileAdapter(
    private var items: List<Tile> = listOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The view type is passed straight to inflate as the layout id, so each LAYOUT constant
        // must match the viewType of its tile class; an unknown value throws NotImplementedError.
        return when (viewType) {
            SurveyCarouselOnboardingViewHolder.LAYOUT -> SurveyCarouselOnboardingViewHolder(layoutInflater.inflate(viewType, parent, false))
            SurveyCarouselOnboardingViewHolderV2.LAYOUT -> SurveyCarouselOnboardingViewHolderV2(layoutInflater.inflate(viewType, parent, false))
            SurveyTileViewHolder.LAYOUT -> SurveyTileViewHolder(layoutInflater.inflate(viewType, parent, false))
            SurveyTileViewHolderV2.LAYOUT -> SurveyTileViewHolderV2(layoutInflater.inflate(viewType, parent, false))
            else -> throw NotImplementedError()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * The holder was created from this position's viewType, so each cast relies on every tile
     * class reporting its own holder's LAYOUT; a mismatch throws ClassCastException, and an
     * unlisted holder type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SurveyCarouselOnboardingViewHolder -> holder.bind(items[position] as SurveyCarouselOnboardingTile)
            is SurveyCarouselOnboardingViewHolderV2 -> holder.bind(items[position] as SurveyCarouselOnboardingTileV2)
            is SurveyTileViewHolder -> holder.bind(items[position] as SurveyTile)
            is SurveyTileViewHolderV2 -> holder.bind(items[position] as SurveyTileV2)
        }
    }

    fun updateItems(items: List<Tile>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Removes the first tile equal to item. For example, with [A, B, C] and item B, indexOf gives
     * 1, the list becomes [A, C], row 1 is animated out and the rows from 1 on are rebound. A tile
     * not in the list gives -1 and nothing changes.
     */
    fun dismissItem(item: Tile) {
        val position = items.indexOf(item)
        if (position >= 0) {
            // A new list is built rather than changed in place, and the position is captured first
            // because after this line it would no longer point at the removed tile.
            this.items = items.minus(item)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, items.size)
        }
    }

    override fun getItemCount() = items.size

}
