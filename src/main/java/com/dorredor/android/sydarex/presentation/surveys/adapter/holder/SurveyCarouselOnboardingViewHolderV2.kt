/*
 * Fills the version-two carousel onboarding card from a SurveyCarouselOnboardingTileV2. The title,
 * body, action text and button label all come from the tile's viewContent, and the card and OK
 * button forward clicks back to the tile. The layout has text slots, so, unlike the first version,
 * the card's wording comes from the data.
 */
package com.dorredor.android.sydarex.presentation.surveys.adapter.holder

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.surveys.model.SurveyCarouselOnboardingTileV2

class SurveyCarouselOnboardingViewHolderV2(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(surveyCarouselOnboardingTileV2: SurveyCarouselOnboardingTileV2) {
        // All four texts are set again on every bind, so a recycled view never keeps text from an
        // earlier tile.
        itemView.findViewById<TextView>(R.id.whatIsLabel).text = surveyCarouselOnboardingTileV2.viewContent.title
        itemView.findViewById<TextView>(R.id.onboardingSpiel).text = surveyCarouselOnboardingTileV2.viewContent.body
        itemView.findViewById<TextView>(R.id.learnMoreText).text = surveyCarouselOnboardingTileV2.viewContent.bodyAction
        itemView.findViewById<Button>(R.id.okButton).text = surveyCarouselOnboardingTileV2.viewContent.button
        itemView.findViewById<CardView>(R.id.cardView).setOnClickListener {
            surveyCarouselOnboardingTileV2.onCardClick()
        }
        // The OK button view is looked up a second time here, after its label has been set, and
        // the tile is handed to its own callback.
        itemView.findViewById<Button>(R.id.okButton).setOnClickListener {
            surveyCarouselOnboardingTileV2.onPrimaryButtonClick(surveyCarouselOnboardingTileV2)
        }
    }

    companion object {
        const val LAYOUT = R.layout.item_survey_carousel_onboarding_v2
    }
}
