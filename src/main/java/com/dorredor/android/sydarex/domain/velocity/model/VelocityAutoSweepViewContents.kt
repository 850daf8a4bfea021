/*
 * Bundles onboarding, home and auto transfer content into one value, and all three are required.
 */
package com.dorredor.android.sydarex.domain.velocity.model

data class VelocityAutoSweepViewContents(
    val velocityOnboardingContent: VelocityOnboardingContent,
    val velocityHomeViewContent: VelocityHomeViewContent,
    val velocityAutoTransferViewContent: VelocityAutoTransferViewContent,
)
