/*
 * Gson maps the JSON keys ctaText, ctaUrl and slot onto catalogueText, catalogueUrl and order; the
 * other fields use their property names.
 */
package com.dorredor.android.sydarex.domain.catalogue.model

import com.google.gson.annotations.SerializedName

data class Catalogue(
    val catalogueId: String?,
    val iconUrl: String?,
    val title: String?,
    val description: String?,
    @SerializedName("ctaText")
    val catalogueText: String?,
    @SerializedName("ctaUrl")
    val catalogueUrl: String?,
    @SerializedName("slot")
    val order: Int,
    val analyticsData: Map<String, String>?
)
