/*
 * Defines the analytics payloads for surveys. The fixed tile and onboarding actions share the name
 * "fbapp:survey" and differ by event key. Three builders derive names or values from a
 * SurveyProvider's name, and one also uses its survey link.
 */
package com.dorredor.android.sydarex.domain.analytics.model

import com.dorredor.android.sydarex.domain.surveys.model.SurveyProvider

val SURVEY_ONBOARDING_ACKNOWLEDGE_ACTION = AnalyticData(
    "fbapp:survey",
    mapOf("fbapp.event.surveys.onboardingGgCta" to "1")
)

val SURVEY_ONBOARDING_TILE_ACTION = AnalyticData(
    "fbapp:survey",
    mapOf("fbapp.event.surveys.onboardingTile" to "1")
)

val SURVEY_ONBOARDING_INFO_BUTTON_ACTION = AnalyticData(
    "fbapp:survey",
    mapOf("fbapp.event.surveys.onboardingInfoIcon" to "1")
)

val SURVEY_ONBOARDING_STATE = AnalyticData(
    "fbapp:survey:onboarding",
    emptyMap()
)

val SURVEY_PROVIDER_TILE_ACTION = AnalyticData(
    "fbapp:survey",
    mapOf("fbapp.event.surveys.surveyTile" to "1")
)

/**
 * The provider name goes into both the page name and the dimension key itself; a provider named X
 * yields "fbapp:survey.X" and key "fbapp.dim.surveyPartner:X" set to "1", and the string template
 * turns the link into text.
 */
fun getSurveyStartedState(surveyProvider: SurveyProvider) = AnalyticData(
    "fbapp:survey.${surveyProvider.name}",
    mapOf(
        "fbapp.dim.surveyPartner:${surveyProvider.name}" to "1",
        "fbapp.event.surveys.partnerSite" to "${surveyProvider.surveyLink}"
    )
)

fun getSurveyProviderOnboardingState(surveyProvider: SurveyProvider) = AnalyticData(
    "fbapp:survey.${surveyProvider.name}:onboarding",
    emptyMap()
)

fun getViewSurveyAction(surveyProvider: SurveyProvider) = AnalyticData(
    "fbapp:partner:surveys",
    mapOf("fbapp.event.surveys" to "1", "fbapp.dim.surveys" to "${surveyProvider.name}")
)
