/*
 * A request body with one flag that Gson writes under the JSON key "autosweep" instead of
 * "enabled".
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

import com.google.gson.annotations.SerializedName

data class SetAutoSweepRequest(
    @SerializedName("autosweep") val enabled: Boolean,
)
