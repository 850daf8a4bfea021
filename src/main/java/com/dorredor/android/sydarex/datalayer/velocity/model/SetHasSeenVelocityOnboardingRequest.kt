/*
 * A request body with one non-null flag for whether the user has seen velocity onboarding.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

data class SetHasSeenVelocityOnboardingRequest(
    val hasSeenVelocityOnboarding: Boolean,
)
