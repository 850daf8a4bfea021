/*
 * Shows SearchResult items in a RecyclerView, one row each, bound by SearchResultViewHolder;
 * updateItems replaces the whole list.
 */
package com.dorredor.android.sydarex.presentation.member.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.member.adapter.holder.SearchResultViewHolder
import com.dorredor.android.sydarex.presentation.member.model.SearchResult

class SearchResultsAdapter(
    private var items: List<SearchResult> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is a layout resource id, so whatever getItemViewType returns is inflated here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SearchResultViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        )

    /**
     * The cast holds only because onCreateViewHolder builds nothing but SearchResultViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SearchResultViewHolder).bind(items[position])
    }

    override fun getItemCount() = items.size

    fun updateItems(items: List<SearchResult>) {
        this.items = items
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = R.layout.item_address_search_result
}
