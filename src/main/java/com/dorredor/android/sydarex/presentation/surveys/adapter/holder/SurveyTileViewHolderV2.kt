/*
 * Binds a SurveyTileV2 to the version-two provider card: the title, the description and a small
 * provider logo, plus click handlers for the begin button and the card. Unlike the first version,
 * this card shows no duration or bonus image, and the tile can hide its begin button.
 */
package com.dorredor.android.sydarex.presentation.surveys.adapter.holder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.surveys.model.SurveyTileV2
import com.squareup.picasso.Picasso

class SurveyTileViewHolderV2(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: SurveyTileV2) {
        // Picasso.get() is fetched on each bind, and it returns the same shared instance each
        // time.
        val picasso = Picasso.get()

        itemView.findViewById<TextView>(R.id.surveyTitle).text = item.title
        itemView.findViewById<TextView>(R.id.surveyDescription).text = item.description

        picasso.load(item.providerSmallLogo).into(itemView.findViewById<ImageView>(R.id.providerLogo))

        itemView.findViewById<Button>(R.id.beginSurveyButton).setOnClickListener {
            item.onPrimaryActionClicked()
        }
        itemView.findViewById<CardView>(R.id.cardView).setOnClickListener {
            item.onCardClicked()
        }

        // Both branches set the button's visibility, so a recycled row never shows or hides the
        // button because of the tile it held before.
        if (item.hidePrimaryAction) {
            itemView.findViewById<Button>(R.id.beginSurveyButton).visibility = View.GONE
        } else {
            itemView.findViewById<Button>(R.id.beginSurveyButton).visibility = View.VISIBLE
        }
    }

    companion object {
        const val LAYOUT = R.layout.item_survey_provider_v2
    }
}
