/*
 * Shows one FuelOnboardingTile as a title, a description and an image fetched by Picasso, whose
 * shared instance the holder keeps.
 */
package com.dorredor.android.sydarex.presentation.fuel.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.fuel.model.FuelOnboardingTile
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_fuel_onboarding_content.view.*

class FuelOnboardingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val picasso = Picasso.get()

    fun bind(item: FuelOnboardingTile) {
        itemView.onboardingTitle.text = item.title
        itemView.onboardingDescription.text = item.description
        // The image is passed in its string form, so Picasso treats it as a path or URI and loads
        // it into the view asynchronously.
        picasso
            .load(item.image.toString())
            .into(itemView.onboardingImage)
    }

    companion object {
        const val LAYOUT = R.layout.item_fuel_onboarding_content
    }
}
