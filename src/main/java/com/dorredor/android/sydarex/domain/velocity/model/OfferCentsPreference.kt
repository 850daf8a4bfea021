/*
 * Holds a button title, a header title and a description as non-null strings.
 */
package com.dorredor.android.sydarex.domain.velocity.model

data class OfferCentsPreference(
    val preferenceButtonTitle: String,
    val preferenceHeaderTitle: String,
    val preferenceDescription: String
)
