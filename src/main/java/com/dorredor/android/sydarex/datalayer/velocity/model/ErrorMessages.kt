/*
 * Groups the two error texts, read by Gson from the capitalised JSON keys RefreshTokenExpiry and
 * CatchAllError.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

import com.google.gson.annotations.SerializedName

data class ErrorMessages(
    @SerializedName("RefreshTokenExpiry")
    val refreshTokenExpiry: RefreshTokenExpiry,
    @SerializedName("CatchAllError")
    val catchAllError: CatchAllError
)
