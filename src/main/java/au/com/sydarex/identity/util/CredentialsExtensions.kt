/*
 * Builds a copy of Auth0 credentials with the refresh token replaced by the given value, which may
 * be null.
 */
package au.com.sydarex.identity.util

import com.auth0.android.result.Credentials

internal fun Credentials.addExistingRefreshToken(value: String?) = Credentials(
        this.idToken,
        this.accessToken,
        this.type,
        value,
        this.expiresAt,
        this.scope
)
