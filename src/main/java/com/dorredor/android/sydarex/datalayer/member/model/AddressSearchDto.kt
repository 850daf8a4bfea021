/*
 * Pairs a required key with a required address string, both mapped by Gson.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

data class AddressSearchDto(
    @SerializedName("key")
    val key: String,
    @SerializedName("address")
    val address: String
)
