/*
 * Binds one redeem-points tile row: it loads the tile image with Picasso, shows the localized
 * title, and derives the view's tag and content description from that title. A tap reports the
 * item's tile id to the supplied listener, so the screen that owns the list decides what each tile
 * opens.
 */
package com.dorredor.android.sydarex.presentation.redeem

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.extensions.format
import com.dorredor.android.sydarex.presentation.extensions.loadHandlingEmptyUrl
import com.squareup.picasso.Picasso

class RedeemPointsTileViewHolder(
    private val view: View
) : RecyclerView.ViewHolder(view) {

    @SuppressLint("SetTextI18n")
    fun bind(item: RedeemPoints,listener: OnRedeemPointsTileClickListener) {
        // The click handler is replaced on every bind, so a recycled view reports the id of the
        // item it currently shows.
        view.setOnClickListener{
            listener.onRedeemPointsTileClick(item.id)
        }

        view.run {
            val redeemPointsTitle = context.getString(item.title)

            Picasso.get()
                .loadHandlingEmptyUrl(item.imageUrl)
                .format()
                .into(findViewById<ImageView>(R.id.redeemPointsImage))
            findViewById<TextView>(R.id.redeemPointsText).text = redeemPointsTitle
            // Lowercases with Kotlin's locale-independent lowercase() and replaces only spaces; a
            // title "Gift Cards" gives tag "redeem_points_item_gift_cards" and content description
            // "gift cards".
            tag = "redeem_points_item_${redeemPointsTitle.lowercase().replace(" ", "_")}"
            contentDescription = redeemPointsTitle.lowercase()
        }
    }
}
