/*
 * Binds the newer onboarding card. Its heading, description and button label are read from the
 * offerCentsPreference nested in the tile's viewContent, and a tap on the card or the button runs
 * onCardClick. LAYOUT is the viewType value that makes the adapter build this holder.
 */
package com.dorredor.android.sydarex.presentation.fuel.adapter.holder

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.presentation.fuel.model.FuelCarouselOnboardingItemV2

class FuelCarouselOnboardingViewHolderV2(
  itemView: View,
  private val analyticsRepository: AnalyticsRepository
) : RecyclerView.ViewHolder(itemView) {

  fun bind(item: FuelCarouselOnboardingItemV2) {
    itemView.findViewById<TextView>(R.id.whatIsLabel).text = item.viewContent.offerCentsCategory.offerCentsPreference.preferenceHeaderTitle
    itemView.findViewById<TextView>(R.id.onboardingSpiel).text = item.viewContent.offerCentsCategory.offerCentsPreference.preferenceDescription
    itemView.findViewById<Button>(R.id.okButton).text = item.viewContent.offerCentsCategory.offerCentsPreference.preferenceButtonTitle
    // The card and the button share one handler, so either tap has the same effect. Both listeners
    // are replaced on each bind, so a recycled view follows the current tile.
    itemView.findViewById<CardView>(R.id.cardView).setOnClickListener { item.onCardClick() }
    itemView.findViewById<Button>(R.id.okButton).setOnClickListener { item.onCardClick() }
  }

  companion object {
    @LayoutRes
    const val LAYOUT = R.layout.item_fuel_carousel_onboarding_tile
  }
}
