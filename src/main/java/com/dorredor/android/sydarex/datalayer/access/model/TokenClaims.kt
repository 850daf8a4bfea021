/*
 * Holds the context and scope claims; TokenValidator fills it and mapToAuthorizationContext reads
 * it, both tolerating null claims.
 */
package com.dorredor.android.sydarex.datalayer.access.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import edu.umd.cs.findbugs.annotations.SuppressFBWarnings

@Keep
@SuppressFBWarnings("URF_UNREAD_FIELD")
data class TokenClaims(
    @SerializedName("context")
    val authorizationContext: String?,
    val scope: String?
)
