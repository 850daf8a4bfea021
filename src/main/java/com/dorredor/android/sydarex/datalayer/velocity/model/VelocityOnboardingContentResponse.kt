/*
 * Carries three plain text fields: a title, a main body and a button label.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

data class VelocityOnboardingContentResponse(
    val title: String,
    val mainBody: String,
    val button: String,
)
