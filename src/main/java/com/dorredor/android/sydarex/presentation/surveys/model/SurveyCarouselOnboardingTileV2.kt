/*
 * A carousel onboarding tile for the item_survey_carousel_onboarding_v2 layout. Besides the
 * card-click and primary-button callbacks, it carries its SurveyOnboardingTileContent as
 * viewContent.
 */
package com.dorredor.android.sydarex.presentation.surveys.model

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.surveys.model.SurveyOnboardingTileContent
import com.dorredor.android.sydarex.presentation.offers.model.Tile

class SurveyCarouselOnboardingTileV2(
    val onCardClick: () -> Unit,
    val onPrimaryButtonClick: (Tile) -> Unit,
    val viewContent: SurveyOnboardingTileContent
) : Tile(R.layout.item_survey_carousel_onboarding_v2)
