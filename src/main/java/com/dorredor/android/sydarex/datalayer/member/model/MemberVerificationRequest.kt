/*
 * Holds a required type plus optional phone number and context; Gson maps phoneNumber to the JSON
 * key phone_number.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

data class MemberVerificationRequest(
    val type: String,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    val context: String? = null,
)
