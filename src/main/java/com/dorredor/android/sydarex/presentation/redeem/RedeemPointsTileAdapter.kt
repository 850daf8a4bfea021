/*
 * Holds RedeemPoints items for a RecyclerView. ListAdapter diffs each submitted list with DIFF,
 * matching items by id and comparing their contents by equality, and binds each tile with the
 * listener.
 */
package com.dorredor.android.sydarex.presentation.redeem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dorredor.android.sydarex.R
import javax.inject.Inject

/**
 * The redeem-points tiles of RedeemPointsCarousel, in the order submitted.
 */
class RedeemPointsTileAdapter @Inject constructor() :
    ListAdapter<RedeemPoints, RedeemPointsTileViewHolder>(DIFF) {

    /**
     * setListener must run before the first tile binds, or reading this property in
     * onBindViewHolder throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnRedeemPointsTileClickListener

    fun setListener(listener: OnRedeemPointsTileClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedeemPointsTileViewHolder =
        RedeemPointsTileViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_redeem_points_tile, parent, false)
        )

    override fun onBindViewHolder(holder: RedeemPointsTileViewHolder, position: Int) =
        holder.bind(getItem(position), listener)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<RedeemPoints>() {
            // A changed item that keeps its id is rebound in place rather than removed and
            // inserted.
            override fun areItemsTheSame(oldItem: RedeemPoints, newItem: RedeemPoints) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: RedeemPoints, newItem: RedeemPoints) = oldItem == newItem
        }
    }
}
