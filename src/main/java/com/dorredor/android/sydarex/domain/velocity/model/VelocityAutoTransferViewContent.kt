/*
 * Carries the title and body text, separate popups for toggling on and off, and the terms and
 * conditions.
 */
package com.dorredor.android.sydarex.domain.velocity.model

data class VelocityAutoTransferViewContent(
    val title: String,
    val body: String,
    val toggleOnPopup: VelocityPopupContent,
    val toggleOffPopup: VelocityPopupContent,
    val termsAndConditions: VelocityTermsAndConditions,
)
