/*
 * Gson model of a discovery response, mapping the snake_case authorization, token and revocation
 * endpoint fields; each stays null when absent.
 */
package com.dorredor.android.sydarex.datalayer.access.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class DiscoveryPropertiesResponse(
    @SerializedName("authorization_endpoint")
    val authorizationEndpoint: String?,
    @SerializedName("token_endpoint")
    val tokenEndpoint: String?,
    @SerializedName("revocation_endpoint")
    val revokeTokenEndpoint: String?
)
