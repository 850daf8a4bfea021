/*
 * Binds one Catalogue item to a tile view. A click forwards that item to the given listener, the
 * title fills the description text, and the icon URL is loaded through Picasso into the image
 * view.
 */
package com.dorredor.android.sydarex.presentation.catalogue.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.catalogue.model.Catalogue
import com.dorredor.android.sydarex.presentation.extensions.format
import com.dorredor.android.sydarex.presentation.extensions.loadHandlingEmptyUrl
import com.squareup.picasso.Picasso

class CatalogueTileViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: Catalogue, listener: OnCatalogueTileClickListener) {

        // The click listener is replaced on every bind, so a recycled view always reports the item
        // it currently shows.
        view.setOnClickListener {
            listener.onItemClick(item)
        }

        view.findViewById<TextView>(R.id.catalogueDescriptionTitle).text = item.title

        Picasso.get()
                .loadHandlingEmptyUrl(item.iconUrl)
                .format()
                .into(view.findViewById<ImageView>(R.id.catalogueImage))
    }
}
