package com.dorredor.android.sydarex.domain.analytics.model

val FUEL_ONBOARDING_STATE = AnalyticData(eventType = FUEL_ONBOARDING_BASE_EVENT_TYPE)

val FUEL_ONBOARDING_MAYBE_LATER_ACTION = AnalyticData(eventType = FUEL_ONBOARDING_BASE_EVENT_TYPE, mapOf("fbapp.event.offerMaybeLater" to "1"))

/**
 * true maps to "Bonus points" and false to "Cents off". Both use the same key and event type.
 */
fun getFuelOnboardingConfirmAnalyticAction(isFuelPreferenceEightPoints: Boolean): AnalyticData {
    val contextData = if (isFuelPreferenceEightPoints) mapOf("fbapp.dim.fuelOfferType" to "Bonus points") else mapOf("fbapp.dim.fuelOfferType" to "Cents off")
    return AnalyticData(
        eventType = FUEL_ONBOARDING_BASE_EVENT_TYPE,
        contextData = contextData
    )
}
