/*
 * Binds a SurveyTile to the provider card. It sets the title and description, shows the duration
 * only when one is present, loads the provider logo and bonus image with Picasso, and sends taps
 * on the begin button and on the card to the tile's callbacks.
 */
package com.dorredor.android.sydarex.presentation.surveys.adapter.holder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.surveys.model.SurveyTile
import com.squareup.picasso.Picasso

class SurveyTileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val picasso: Picasso = Picasso.get()

    fun bind(item: SurveyTile) {
        itemView.findViewById<TextView>(R.id.surveyTitle).text = item.title
        itemView.findViewById<TextView>(R.id.surveyDescription).text = item.description

        // The view is set back to VISIBLE in the other branch because a recycled row may still be
        // hidden from a tile that had no duration.
        if (item.duration == null) {
            itemView.findViewById<TextView>(R.id.surveyDuration).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.surveyDuration).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.surveyDuration).text = item.duration
        }

        // Picasso loads both images in the background, and it replaces an earlier request aimed at
        // the same ImageView, so a fast scroll does not leave an old logo in place.
        picasso.load(item.providerLogo).into(itemView.findViewById<ImageView>(R.id.providerLogo))
        picasso.load(item.valuePropositionImage).into(itemView.findViewById<ImageView>(R.id.bonusImage))

        // The button and the card get separate listeners, so a tap on the button calls
        // onPrimaryActionClicked and a tap elsewhere on the card calls onCardClicked.
        itemView.findViewById<Button>(R.id.beginSurveyButton).setOnClickListener {
            item.onPrimaryActionClicked()
        }
        itemView.findViewById<CardView>(R.id.cardView).setOnClickListener {
            item.onCardClicked()
        }
    }

    companion object {
        const val LAYOUT = R.layout.item_survey_provider
    }
}
