/*
 * Gson-mapped token exchange payload; either token may be absent.
 */
package com.dorredor.android.sydarex.datalayer.access.model

import com.google.gson.annotations.SerializedName

data class LegacyTokenExchangeResponseDto(
    @SerializedName("user_token") val userToken: String?,
    @SerializedName("access_token") val accessToken: String?
)
