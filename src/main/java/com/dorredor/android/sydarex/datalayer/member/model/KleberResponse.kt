/*
 * Generic wrapper. Gson reads DtResponse, then its Result list of Response items and an
 * ErrorMessage string.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

data class KleberResponse<Response>(
    @SerializedName("DtResponse")
    val response: SearchResponse<Response>?
) {
    /**
     * Result and ErrorMessage are both nullable, so either may be absent.
     */
    data class SearchResponse<Response>(
        @SerializedName("Result")
        val result: List<Response>?,
        @SerializedName("ErrorMessage")
        val errorMessage: String?
    )
}
