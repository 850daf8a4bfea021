/*
 * Contract for reading, saving, refreshing and clearing stored Auth0 credentials; the two suspend
 * methods declare CredentialsManagerException instead of returning on failure.
 */
package au.com.sydarex.identity

import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.result.Credentials

@Suppress("TooManyFunctions")
internal interface IdentityTokenManager {

    fun getRefreshToken(): String?
    fun storeCredentials(credentials: Credentials)
    @Throws(CredentialsManagerException::class)
    suspend fun awaitAccessToken(): String
    @Throws(CredentialsManagerException::class)
    suspend fun forceRefreshCredentials(): Credentials
    fun clearCredentials()
}
