/*
 * Backs IdentityTokenManager with an Auth0 SecureCredentialsManager, which holds all the state,
 * and every method delegates to it. The suspend methods let CredentialsManagerException reach the
 * caller.
 */
package au.com.sydarex.identity

import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.result.Credentials

import kotlinx.coroutines.runBlocking

internal class IdentityTokenManagerImpl(
    private val credentialsManager: SecureCredentialsManager
) : IdentityTokenManager {

    /**
     * runBlocking blocks the calling thread until the read finishes, and a failed credentials read
     * yields null instead of an exception.
     */
    override fun getRefreshToken(): String? = runBlocking {
        try {
            credentialsManager.awaitCredentials().refreshToken
        } catch (e: CredentialsManagerException) {
            null
        }
    }

    override fun storeCredentials(credentials: Credentials) {
        credentialsManager.saveCredentials(credentials)
    }

    @Throws(CredentialsManagerException::class)
    override suspend fun awaitAccessToken(): String = credentialsManager.awaitCredentials().accessToken

    /**
     * The final true is awaitCredentials' forceRefresh flag, so a refresh is requested even while
     * the stored token is still valid.
     */
    @Throws(CredentialsManagerException::class)
    override suspend fun forceRefreshCredentials(): Credentials =
        credentialsManager.awaitCredentials(null, FORCE_AUTH0_TO_SAVE_CLOCK_SKEW, emptyMap(), true)

    override fun clearCredentials() = credentialsManager.clearCredentials()

    private companion object {
        // Minimum token lifetime passed when forcing a credentials refresh.
        const val FORCE_AUTH0_TO_SAVE_CLOCK_SKEW = 0
    }
}
