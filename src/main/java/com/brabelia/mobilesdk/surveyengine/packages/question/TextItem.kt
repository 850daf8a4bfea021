/*
 * Ties a list of text tokens to a language given by its integer id.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question

import com.google.gson.annotations.SerializedName

data class TextItem(
    @SerializedName("l") val lang: Int,
    @SerializedName("t") val textTokens: List<TextToken>
)
