/*
 * Holds a preference id and flag; Gson reads the flag from key enabled.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

data class GetPreferenceResponse(
    var preferenceId: Int = 0,
    @SerializedName("enabled")
    var isEnabled: Boolean = false
)
