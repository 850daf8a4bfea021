/*
 * Holds one resolved address mapped by Gson, giving the street both as a whole line and split into
 * number, name and type. unit_number is its only nullable field, and all properties are var.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

data class AddressRetrieveDto(
    @SerializedName("dpid")
    var dpid: String,

    @SerializedName("unit_number")
    var unitNumber: String?,

    @SerializedName("street_number")
    var streetNumber: String,

    @SerializedName("street_name")
    var streetName: String,

    @SerializedName("street_type")
    var streetType: String,

    @SerializedName("suburb")
    var suburb: String,

    @SerializedName("state")
    var state: String,

    @SerializedName("postcode")
    var postcode: String,

    @SerializedName("country")
    var country: String,

    @SerializedName("street_address")
    var streetAddress: String,
)
