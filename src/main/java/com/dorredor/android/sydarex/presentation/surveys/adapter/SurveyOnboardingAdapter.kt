/*
 * Shows a list of SurveyOnboardingTile items in a RecyclerView, each drawn by
 * SurveyOnboardingViewHolder. getItemViewType returns the tile's own viewType, and
 * onCreateViewHolder uses that same number as the layout resource to inflate. updateItems swaps
 * the whole list and redraws every row.
 */
package com.dorredor.android.sydarex.presentation.surveys.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.presentation.surveys.adapter.holder.SurveyOnboardingViewHolder
import com.dorredor.android.sydarex.presentation.surveys.model.SurveyOnboardingTile

class SurveyOnboardingAdapter(
    private var items: List<SurveyOnboardingTile> = listOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Only SurveyOnboardingViewHolder.LAYOUT is accepted, so a tile whose viewType is any
        // other value throws NotImplementedError when its row is created.
        return when (viewType) {
            SurveyOnboardingViewHolder.LAYOUT -> SurveyOnboardingViewHolder(layoutInflater.inflate(viewType, parent, false))
            else -> throw NotImplementedError()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SurveyOnboardingViewHolder -> holder.bind(items[position])
        }
    }

    override fun getItemCount() = items.size

    /**
     * notifyDataSetChanged rebinds all visible rows, so any list, including an empty one, can
     * replace the current one.
     */
    fun updateItems(items: List<SurveyOnboardingTile>) {
        this.items = items
        notifyDataSetChanged()
    }

}
