/*
 * Binds one SearchResult to a row, showing its title on a button whose click runs the item's
 * callback.
 */
package com.dorredor.android.sydarex.presentation.member.adapter.holder

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.member.model.SearchResult

class SearchResultViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: SearchResult) {
        itemView.findViewById<Button>(R.id.searchResultButton).text = item.title
        // Rebinding a recycled row replaces the listener, so a click reaches the item bound last.
        itemView.findViewById<Button>(R.id.searchResultButton).setOnClickListener {
            item.onClick()
        }
    }

    companion object {
        const val LAYOUT = R.layout.item_address_search_result
    }
}
