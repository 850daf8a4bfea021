/*
 * One piece of text: a string value with its TextTokenType, read from the JSON keys "v" and "t".
 */
package com.brabelia.mobilesdk.surveyengine.packages.question

import com.brabelia.mobilesdk.surveyengine.TextTokenType
import com.google.gson.annotations.SerializedName

data class TextToken(
    @SerializedName("v") val value: String,
    @SerializedName("t") val type: TextTokenType
)
