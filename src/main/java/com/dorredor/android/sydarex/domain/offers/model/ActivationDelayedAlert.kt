/*
 * Plain text bundle holding the title, main body and button label for an activation-delayed alert.
 */
package com.dorredor.android.sydarex.domain.offers.model

data class ActivationDelayedAlert(
    val title: String,
    val mainBody: String,
    val button: String
)
