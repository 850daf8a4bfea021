/*
 * Holds given and family names, both required; Gson writes them as given_name and family_name.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

data class UpdateNameRequest(
    @SerializedName("given_name")
    val givenName: String,
    @SerializedName("family_name")
    val familyName: String,
)
