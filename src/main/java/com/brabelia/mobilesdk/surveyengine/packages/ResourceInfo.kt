/*
 * Pairs a key with a string value, read from the JSON keys "key" and "s".
 */
package com.brabelia.mobilesdk.surveyengine.packages

import com.google.gson.annotations.SerializedName

data class ResourceInfo(
    @SerializedName("key") var key: String,
    @SerializedName("s") var value: String
)
