/*
 * Holds the preference view's nullable texts, plus separate popup contents for toggling on,
 * toggling off and a toggle error.
 */
package com.dorredor.android.sydarex.domain.settings.dollaroff.model

data class DollarOffPreferenceViewContent(
    val title: String?,
    val description: String?,
    val termsAndConditions: String?,
    val toggleOnPopup: DollarOffPreferencePopupContent?,
    val toggleOffPopup: DollarOffPreferencePopupContent?,
    val toggleErrorPopup: DollarOffPreferencePopupContent?
)
