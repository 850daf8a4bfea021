/*
 * Row data for one survey provider in a list: text, an optional duration, logo and image as
 * strings, and two no-argument click callbacks.
 */
package com.dorredor.android.sydarex.presentation.surveys.model

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.offers.model.Tile

class SurveyTile(
    val title: String,
    val description: String,
    val duration: String?,
    val providerLogo: String,
    val valuePropositionImage: String,
    val onCardClicked: () -> Unit,
    val onPrimaryActionClicked: () -> Unit,
    viewType: Int = R.layout.item_survey_provider,
) : Tile(viewType)
