package com.brabelia.mobilesdk.surveyengine.packages

import com.google.gson.annotations.SerializedName

/** A language of a survey package, from configs.json "langs". */
class LanguageInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
    @SerializedName("nativeName") val nativeName: String
)
