/*
 * Holds the title and description of the fuel onboarding summary.
 */
package com.dorredor.android.sydarex.domain.fuel.model

data class Summary(
    val title: String,
    val description: String
)
