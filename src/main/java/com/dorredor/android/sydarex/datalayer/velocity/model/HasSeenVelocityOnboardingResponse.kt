/*
 * Wraps one non-null flag that tells whether velocity onboarding has been seen.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

data class HasSeenVelocityOnboardingResponse(
    val hasSeenVelocityOnboarding: Boolean
)
