/*
 * Holds the Gson-read auto-sweep status: the JSON key "autosweep" fills isAutoSweepEnabled, while
 * isLinkedToVelocity keeps its own name.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

import com.google.gson.annotations.SerializedName

data class AutoSweepResponse(
    @SerializedName("autosweep")
    val isAutoSweepEnabled: Boolean,
    val isLinkedToVelocity: Boolean
)
