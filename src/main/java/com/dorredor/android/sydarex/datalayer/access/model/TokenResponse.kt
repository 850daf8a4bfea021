/*
 * Gson model of a token endpoint response in which every field is nullable, so a reply lacking any
 * field still parses; tokenExpirySeconds holds expires_in in seconds, the unit
 * TokenValidator.tokenExpirySeconds expects when sizing its refresh margin.
 */
package com.dorredor.android.sydarex.datalayer.access.model

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import edu.umd.cs.findbugs.annotations.SuppressFBWarnings

@Keep
@SuppressFBWarnings("URF_UNREAD_FIELD")
internal data class TokenResponse(
    @SerializedName("access_token")
    @SuppressLint("SupportAnnotationUsage")
    val accessToken: String?,
    @SerializedName("refresh_token")
    @SuppressLint("SupportAnnotationUsage")
    val refreshToken: String?,
    @SerializedName("expires_in")
    @SuppressLint("SupportAnnotationUsage")
    val tokenExpirySeconds: Long?,
    @SerializedName("id_token")
    @SuppressLint("SupportAnnotationUsage")
    val idToken: String?
)
