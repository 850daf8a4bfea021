/*
 * Request body whose single field Gson serializes under the key reasonForClosure.
 */
package com.dorredor.android.sydarex.datalayer.close_account.model

import com.google.gson.annotations.SerializedName

data class CloseAccountRequest(
    @SerializedName("reasonForClosure")
    val reasonForClosure: String
)
