/*
 * Request body whose single field is sent under the JSON key otp.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

data class CompleteMobileVerificationRequest(
    @SerializedName("otp")
    val oneTimePassword: String
)
