/*
 * Pairs a category header title and description with one nested OfferCentsPreference.
 */
package com.dorredor.android.sydarex.domain.velocity.model

data class OfferCentsCategory(
    val categoryHeaderTitle: String,
    val categoryHeaderDescription: String,
    val offerCentsPreference: OfferCentsPreference
)
