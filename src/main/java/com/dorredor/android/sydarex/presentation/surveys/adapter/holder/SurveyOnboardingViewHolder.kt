/*
 * Fills one onboarding page with a title and description, and loads its image with Picasso. The
 * title and description are set directly, and the image is fetched in the background and placed
 * into the ImageView when it is ready.
 */
package com.dorredor.android.sydarex.presentation.surveys.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.surveys.model.SurveyOnboardingTile
import com.squareup.picasso.Picasso

class SurveyOnboardingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Picasso.get() returns the shared global Picasso instance, so each holder keeps a reference
     * to it and does not build its own.
     */
    private val picasso = Picasso.get()

    fun bind(item: SurveyOnboardingTile) {
        itemView.findViewById<TextView>(R.id.onboardingTitle).text = item.title
        itemView.findViewById<TextView>(R.id.onboardingDescription).text = item.description
        // image is turned into a string before loading, so Picasso gets a path or URL.
        picasso.load(item.image.toString()).into(itemView.findViewById<ImageView>(R.id.onboardingImage))
    }

    companion object {
        const val LAYOUT = R.layout.item_survey_onboarding_content
    }
}
