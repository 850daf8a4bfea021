/*
 * Holds one address record that Gson reads from JSON, mapping each capitalised JSON key onto a
 * nullable Kotlin property.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves it null. The key StreetNumber1
 * fills streetNumber.
 */
data class KleberAddressResponse(
    @SerializedName("DPID")
    val dpid: String?,
    @SerializedName("UnitNumber")
    val unitNumber: String?,
    @SerializedName("StreetNumber1")
    val streetNumber: String?,
    @SerializedName("StreetName")
    val streetName: String?,
    @SerializedName("StreetType")
    val streetType: String?,
    @SerializedName("AddressLine")
    val addressLine: String?,
    @SerializedName("Locality")
    val locality: String?,
    @SerializedName("State")
    val state: String?,
    @SerializedName("Postcode")
    val postcode: String?
)
