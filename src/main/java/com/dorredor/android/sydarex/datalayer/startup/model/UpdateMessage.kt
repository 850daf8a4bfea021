/*
 * Holds an update message's title, text and image for Gson, with all three fields declared
 * non-null and their JSON names given explicitly.
 */
package com.dorredor.android.sydarex.datalayer.startup.model

import com.dorredor.android.sydarex.domain.startup.model.Image
import com.google.gson.annotations.SerializedName

data class UpdateMessage(
    @SerializedName("image")
    val image: Image,
    @SerializedName("message")
    val message: String,
    @SerializedName("title")
    val title: String
)
