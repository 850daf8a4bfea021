/*
 * Gson model of an error body whose nested errorInfo object uses capitalized keys, except
 * dateTime, which matches by field name.
 */
package com.dorredor.android.sydarex.datalayer.common.model

import com.google.gson.annotations.SerializedName

data class ErrorInfo(
    @SerializedName("errorInfo") val info: Info
) {
    data class Info(
        @SerializedName("Message") val message: String,
        @SerializedName("Code") val code: String ,
        val dateTime: String,
        @SerializedName("Source") val source: String
    )
}
