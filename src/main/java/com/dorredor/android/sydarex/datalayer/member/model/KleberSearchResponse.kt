/*
 * Holds one address search hit that Gson reads from capitalised JSON keys.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

/**
 * RecordId is kept as a nullable string. Any property whose key is missing stays null.
 */
data class KleberSearchResponse(
    @SerializedName("RecordId")
    val recordId: String?,
    @SerializedName("AddressLine")
    val addressLine: String?,
    @SerializedName("Locality")
    val locality: String?,
    @SerializedName("State")
    val state: String?,
    @SerializedName("Postcode")
    val postcode: String?
)
