/*
 * Holds the optional title, description and button text of one popup.
 */
package com.dorredor.android.sydarex.domain.settings.dollaroff.model

data class DollarOffPreferencePopupContent(
    val title: String?,
    val description: String?,
    val button: String?
)
