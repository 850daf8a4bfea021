/*
 * Holds a title and body, one popup for switching the toggle on, one for switching it off, and
 * terms and conditions.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

data class VelocityAutoTransferViewContentResponse(
    val title: String,
    val body: String,
    val toggleOnPopup: VelocityPopupContentResponse,
    val toggleOffPopup: VelocityPopupContentResponse,
    val termsAndConditions: VelocityTermsAndConditions
)
