/*
 * Shows one FuelOnboardingItemV2 as a title, a description and a bundled drawable.
 */
package com.dorredor.android.sydarex.presentation.fuel.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.fuel.model.FuelOnboardingItemV2
import kotlinx.android.synthetic.main.item_fuel_onboarding_content_v2.view.*

class FuelOnboardingViewHolderV2(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: FuelOnboardingItemV2) {
        itemView.onboardingTitle.text = item.title
        itemView.onboardingDescription.text = item.description
        // Here image is a drawable resource id, loaded synchronously from the row's context
        // without Picasso; an id that is not found makes getDrawable throw.
        itemView.onboardingImage.setImageDrawable(itemView.context.getDrawable(item.image))
    }

    companion object {
        const val LAYOUT = R.layout.item_fuel_onboarding_content_v2
    }
}
