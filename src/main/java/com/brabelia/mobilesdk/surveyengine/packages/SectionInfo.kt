/*
 * Names a section, lists its state ids, and gives the state id to exit to when leaving forward or
 * backward.
 */
package com.brabelia.mobilesdk.surveyengine.packages

import com.google.gson.annotations.SerializedName

data class SectionInfo(
    @SerializedName("id") var id: Int,
    @SerializedName("name") var name: String,
    @SerializedName("fwdExitId") var forwardExitStateId: Int,
    @SerializedName("bckExitId") var backwardExitStateId: Int,
    @SerializedName("s") var states: List<Int>
)
