/*
 * Binds a SurveyCarouselOnboardingTile to its card layout by wiring two click handlers. A tap on
 * the card calls onCardClick, and a tap on the OK button passes the tile to its own
 * onPrimaryButtonClick.
 */
package com.dorredor.android.sydarex.presentation.surveys.adapter.holder

import android.view.View
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.surveys.model.SurveyCarouselOnboardingTile

class SurveyCarouselOnboardingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: SurveyCarouselOnboardingTile) {
        // setOnClickListener replaces any earlier listener, so a recycled view only reacts for the
        // tile bound most recently.
        itemView.findViewById<CardView>(R.id.cardView).setOnClickListener {
            item.onCardClick()
        }
        itemView.findViewById<Button>(R.id.okButton).setOnClickListener {
            item.onPrimaryButtonClick(item)
        }
    }

    companion object {
        const val LAYOUT = R.layout.item_survey_carousel_onboarding
    }
}
