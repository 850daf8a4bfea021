/*
 * Holds a member address that Gson maps from JSON. Fields without SerializedName use their
 * property names as JSON keys, and only suburb, state, postcode and country are non-nullable.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

data class AddressDataModel(
        @SerializedName("street_address")
        val streetAddress: String?,
        val suburb: String,
        val state: String,
        val postcode: String,
        val country: String,
        @SerializedName("dpid_code")
        val dpidCode: String?,
        @SerializedName("exploded_street_address")
        val explodedAddress: ExplodedAddressDataModel?
) {
    /**
     * Splits the street line into unit, number and name, any of which may be null.
     */
    data class ExplodedAddressDataModel(
            @SerializedName("unit_number") val unitNumber: String?,
            @SerializedName("street_number") val streetNumber: String?,
            @SerializedName("street_name") val streetName: String?
    )
}
