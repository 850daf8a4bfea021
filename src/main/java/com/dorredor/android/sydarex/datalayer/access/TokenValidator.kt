package com.dorredor.android.sydarex.datalayer.access

import com.auth0.android.jwt.JWT
import com.dorredor.android.sydarex.datalayer.access.model.TokenClaims

class TokenValidator {
    fun verifyTokenAndExtractClaims(accessToken: String): TokenClaims {
        // A malformed token makes JWT throw rather than return empty claims.
        val jwt = JWT(accessToken)
        return TokenClaims(
            authorizationContext = jwt.claims[AUTHORIZATION_CONTEXT]?.asString(),
            scope = jwt.claims[SCOPE]?.asString()
        )
    }

    /**
     * A missing token also counts as approved.
     */
    fun extractIsMemberApproved(idToken: String?): Boolean =
        idToken?.let {
            val jwt = JWT(it)
            jwt.claims[MEMBER_APPROVED]?.asBoolean() ?: true // Default to true if claim doesn't exist.
        } ?: true

    /**
     * A missing token always needs refresh.
     */
    fun tokenRequiresRefresh(accessToken: String?): Boolean =
        accessToken?.let {
            val jwt = JWT(it)
            // Refresh margin is 66% of expires_in, so 3600 gives 2376 seconds before expiry; unknown expiry gives zero.
            val marginSeconds = tokenExpirySeconds?.let { (it * LEEWAY_RATIO).toLong() }
                ?: FALLBACK_LEEWAY_ZERO_SECONDS
            // The leeway here only tolerates iat clock skew; expiry is checked with the margin below.
            jwt.isExpired(marginSeconds) ||
                jwt.expiresAt?.let { expiresAt ->
                    expiresAt.time - marginSeconds * 1000 <= System.currentTimeMillis()
                } == true
        } ?: true

    /**
     * Set externally and read on each tokenRequiresRefresh call.
     */
    var tokenExpirySeconds: Long? = null

    private companion object {
        const val AUTHORIZATION_CONTEXT = "context"
        const val SCOPE = "scope"
        const val MEMBER_APPROVED = "memberApproved"
        const val LEEWAY_RATIO = 0.66
        const val FALLBACK_LEEWAY_ZERO_SECONDS = 0L
    }
}
