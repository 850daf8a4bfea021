/*
 * Turns domain onboarding content and survey providers into Tile items for a list, one tile per
 * input, in input order. The provider mappers bind each caller callback to its own provider, which
 * gives each tile a no-argument click lambda.
 */
package com.dorredor.android.sydarex.presentation.surveys.mapper

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.surveys.model.OnboardingContent
import com.dorredor.android.sydarex.domain.surveys.model.SurveyProvider
import com.dorredor.android.sydarex.presentation.offers.model.Tile
import com.dorredor.android.sydarex.presentation.surveys.model.SurveyOnboardingTile
import com.dorredor.android.sydarex.presentation.surveys.model.SurveyTile
import com.dorredor.android.sydarex.presentation.surveys.model.SurveyTileV2

/**
 * Every tile uses the item_survey_onboarding_content layout as its view type.
 */
fun List<OnboardingContent>.mapToOnboardingContentItems() =
    map {
        SurveyOnboardingTile(
            title = it.title,
            description = it.description,
            image = it.image,
            viewType = R.layout.item_survey_onboarding_content,
        )
    }

/**
 * Logo and image values are stored as strings via toString(). Each tile keeps its default
 * item_survey_provider layout.
 */
fun List<SurveyProvider>.mapDomainProvidersToItems(
    onCardClicked: (SurveyProvider) -> Unit,
    onPrimaryActionClicked: (SurveyProvider) -> Unit,
): List<Tile> =
    map {
        // Each lambda captures this tile's provider.
        SurveyTile(
            title = it.title,
            description = it.description,
            duration = it.duration,
            providerLogo = it.providerLogo.toString(),
            valuePropositionImage = it.valuePropositionImage.toString(),
            onCardClicked = { onCardClicked(it) },
            onPrimaryActionClicked = { onPrimaryActionClicked(it) },
        )
    }

/**
 * Reads name and description2 in place of title and description. A null description2 becomes an
 * empty string.
 */
fun List<SurveyProvider>.mapDomainProvidersToItemsV2(
    onCardClicked: (SurveyProvider) -> Unit,
    onPrimaryActionClicked: (SurveyProvider) -> Unit,
): List<Tile> =
    map {
        // The primary action is hidden when surveyLink's string form is empty. The layout defaults
        // to item_survey_provider_v2.
        SurveyTileV2(
            title = it.name,
            description = it.description2.orEmpty(),
            providerSmallLogo = it.providerSmallLogo.toString(),
            providerLogo = it.providerLogo.toString(),
            valuePropositionImage = it.valuePropositionImage.toString(),
            hidePrimaryAction = it.surveyLink.toString().isEmpty(),
            onCardClicked = { onCardClicked(it) },
            onPrimaryActionClicked = { onPrimaryActionClicked(it) },
        )
    }
