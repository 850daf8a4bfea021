/*
 * A carousel onboarding tile with the item_survey_carousel_onboarding layout, holding a card-click
 * callback and a primary-button callback that takes a Tile.
 */
package com.dorredor.android.sydarex.presentation.surveys.model

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.offers.model.Tile

class SurveyCarouselOnboardingTile(
    val onCardClick: () -> Unit,
    val onPrimaryButtonClick: (Tile) -> Unit
) : Tile(R.layout.item_survey_carousel_onboarding)
