/*
 * Groups signed-in content, sign-in content and error messages into one object, with Gson binding
 * each field to a capitalised JSON key.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

import com.google.gson.annotations.SerializedName

data class VelocityPaginationContentResponse(
    @SerializedName("VelocitySignedIn")
    val velocitySignedInResponse: VelocitySignedInResponse,

    @SerializedName("VelocitySignIn")
    val velocitySignInResponse: VelocitySignInResponse,

    @SerializedName("ErrorMessages")
    val errorMessages: ErrorMessages,
)
