/*
 * One patch operation; Gson writes the operation under key op, beside path and value.
 */
package com.dorredor.android.sydarex.datalayer.common.model

import com.google.gson.annotations.SerializedName

data class PatchRequest(
    @SerializedName("op") val operation: String,
    val path: String,
    val value: Any
)
