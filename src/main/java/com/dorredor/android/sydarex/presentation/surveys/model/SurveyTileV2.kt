/*
 * A survey provider tile that adds a small logo and a hidePrimaryAction flag. It has two
 * no-argument click callbacks and uses the item_survey_provider_v2 layout by default.
 */
package com.dorredor.android.sydarex.presentation.surveys.model

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.offers.model.Tile

class SurveyTileV2(
    val title: String,
    val description: String,
    val providerSmallLogo: String,
    val providerLogo: String,
    val valuePropositionImage: String,
    val hidePrimaryAction: Boolean,
    val onCardClicked: () -> Unit,
    val onPrimaryActionClicked: () -> Unit,
    viewType: Int = R.layout.item_survey_provider_v2,
) : Tile(viewType)
