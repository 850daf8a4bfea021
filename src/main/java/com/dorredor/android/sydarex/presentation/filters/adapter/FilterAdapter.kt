/*
 * Shows a list of FilterItem rows in a RecyclerView, each bound by FilterViewHolder. The whole
 * list is swapped through updateItems, which then redraws every row.
 */
package com.dorredor.android.sydarex.presentation.filters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.filters.model.FilterItem

class FilterAdapter(private var partners: List<FilterItem> = listOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // Every position reports the item_filter layout id as its view type, so that id is
        // inflated directly. Any other view type throws.
        FilterViewHolder.LAYOUT -> FilterViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        else -> throw NotImplementedError()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FilterViewHolder -> holder.bind(partners[position])
        }
    }

    override fun getItemViewType(position: Int): Int = FilterViewHolder.LAYOUT

    override fun getItemCount(): Int = partners.size

    fun updateItems(filters: List<FilterItem>) {
        partners = filters
        // The list is replaced without diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }
}
