/*
 * Binds one FilterItem to a row. It sets the name text and the checkbox state, and sends taps on
 * the row container to the item's own onClicked callback.
 */
package com.dorredor.android.sydarex.presentation.filters.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.filters.model.FilterItem

class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val LAYOUT: Int = R.layout.item_filter
    }

    fun bind(item: FilterItem) {
        itemView.findViewById<TextView>(R.id.partnerName).text = item.name
        itemView.findViewById<AppCompatCheckBox>(R.id.checkBox).isChecked = item.isChecked

        // The callback receives the bound item itself, so it knows which filter was tapped. The
        // checkbox is not toggled here.
        itemView.findViewById<LinearLayout>(R.id.filterContainer).setOnClickListener {
            item.onClicked(item)
        }
    }
}
