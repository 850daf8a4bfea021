/*
 * Holds the title of the Velocity terms and conditions.
 */
package com.dorredor.android.sydarex.domain.velocity.model

data class VelocityTermsAndConditions(
    val title: String
)
