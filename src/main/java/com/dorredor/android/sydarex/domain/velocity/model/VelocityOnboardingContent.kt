/*
 * Holds three display strings: a title, the main body and a button label.
 */
package com.dorredor.android.sydarex.domain.velocity.model

data class VelocityOnboardingContent(
    val title: String,
    val mainBody: String,
    val button: String
)
