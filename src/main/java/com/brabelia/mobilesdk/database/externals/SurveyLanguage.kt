/*
 * A survey language whose fields are each bound by SerializedName to a JSON key with the same
 * name. Renaming a property therefore leaves the JSON format unchanged.
 */
package com.brabelia.mobilesdk.database.externals

import com.google.gson.annotations.SerializedName

class SurveyLanguage(
    @SerializedName("id")
    val id: Int,
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("nativeName")
    val nativeName: String,
    @SerializedName("isDefault")
    val isDefault: Boolean
)
