/*
 * Contract for access token handling; GetRequiredAuthorizationUseCase maps the Single from
 * hasElevatedScope() to whether multi-factor authentication is needed.
 */
package com.dorredor.android.sydarex.domain.access

import au.com.sydarex.identity.callbacks.AuthenticationCallback
import io.reactivex.Single

interface AuthenticationTokenRepository {

    fun getAccessToken(baseUrl: String? = null): String?

    @Throws(InterruptedException::class)
    fun getAccessTokenTest(): String

    fun hasElevatedScope(): Single<Boolean>

    fun hasLegacyRefreshToken(): Boolean

    fun migratePingToken(callback: AuthenticationCallback)
}
