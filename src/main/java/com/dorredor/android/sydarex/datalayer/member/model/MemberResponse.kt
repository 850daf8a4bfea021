/*
 * Models a member record parsed by Gson, with nested name, email and phone types and shared
 * address models; every field is nullable, so callers must handle absent parts.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

data class MemberResponse(
    val name: NameResponse?,
    val email: EmailResponse?,
    @SerializedName("card_number")
    val cardNumber: String?,
    @SerializedName("residential_address")
    val residentialAddress: AddressDataModel?,
    @SerializedName("postal_address")
    val postalAddress: AddressDataModel?,
    @SerializedName("mobile_phone")
    val mobilePhone: PhoneNumberResponse?,
    val gender: String?
) {
    /**
     * Snake_case keys family_name and given_name map onto these camelCase fields.
     */
    data class NameResponse(
        @SerializedName("family_name")
        val familyName: String?,
        @SerializedName("given_name")
        val givenName: String?
    )

    data class EmailResponse(
        val address: String?,
        val verified: Boolean?
    )

    data class PhoneNumberResponse(
        val number: String?
    )
}
