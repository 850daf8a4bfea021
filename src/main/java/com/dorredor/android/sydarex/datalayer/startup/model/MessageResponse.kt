/*
 * Holds a message as Gson reads it, with every field nullable and the start_time and end_time JSON
 * names mapped to camel-case properties.
 */
package com.dorredor.android.sydarex.datalayer.startup.model

import com.dorredor.android.sydarex.domain.startup.model.Image
import com.google.gson.annotations.SerializedName

data class MessageResponse(
    val id: Int?,
    val title: String?,
    val message: String?,
    val image: Image?,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("end_time")
    val endTime: String?
)
