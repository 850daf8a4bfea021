/*
 * Holds one onboarding content entry as a list tile. The caller chooses the layout through
 * viewType.
 */
package com.dorredor.android.sydarex.presentation.surveys.model

import com.dorredor.android.sydarex.presentation.offers.model.Tile
import java.net.URL

class SurveyOnboardingTile(
    val title: String,
    val description: String,
    val image: URL,
    viewType: Int
) : Tile(viewType)
