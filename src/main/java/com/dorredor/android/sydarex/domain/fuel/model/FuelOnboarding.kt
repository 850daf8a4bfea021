/*
 * Groups the summary, onboarding and value proposition parts together.
 */
package com.dorredor.android.sydarex.domain.fuel.model

data class FuelOnboarding(
    val summary: Summary,
    val onboarding: Onboarding,
    val valueProposition: ValueProposition
)
