/*
 * Holds a nullable title and description; either may be absent.
 */
package com.dorredor.android.sydarex.datalayer.surveys.model

data class CallToAction(
    val title: String?,
    val description: String?
)
