/*
 * Analytic events for the auto transfer welcome screen: one for showing it, with no context data,
 * and one for its confirmation tap.
 */
package com.dorredor.android.sydarex.domain.analytics.model

val VELOCITY_ONBOARDING_STATE = AnalyticData(
    eventType = "fbapp:autotransfer:welcome"
)

val VELOCITY_ONBOARDING_GREAT_GOT_IT_ACTION = AnalyticData(
    eventType = "fbapp:autotransfer:welcome:confirmation",
    contextData = mapOf(
        "fbapp.event.vffAutoTransferWelcomeConfirmation" to "1"
    )
)
