/*
 * Supplies access tokens and related identity operations to the domain layer, delegating to the
 * SydarexIdentity SDK and reading or writing legacy values in AccessDataStore. getAccessToken
 * blocks its caller while the fetch runs on the IO dispatcher, one fetch at a time, and turns
 * every failure into null. When a credentials failure was caused by a 401 or 403 response, it also
 * broadcasts a local "logout" intent. migratePingToken hands the stored legacy refresh token to
 * the SDK and clears the legacy values only after the SDK reports success.
 */
package com.dorredor.android.sydarex.datalayer.access

import android.app.Application
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import au.com.sydarex.identity.SydarexIdentity
import au.com.sydarex.identity.callbacks.AuthenticationCallback
import au.com.sydarex.identity.constants.AuthorisationScenario

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository

import io.reactivex.Single

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

class AuthenticationTokenService @Inject constructor(
    private val accessDataStore: AccessDataStore,
    private val context: Application
) : AuthenticationTokenRepository {
    /**
     * Held for the whole of each token fetch, so concurrent callers queue and their fetches never
     * overlap.
     */
    private val accessTokenMutex = Mutex()

    override fun hasLegacyRefreshToken(): Boolean {
        return accessDataStore.legacyRefreshToken != null
    }

    override fun getAccessToken(baseUrl: String?): String? {
        // Blocks the calling thread until the locked fetch below finishes.
        return runBlocking(Dispatchers.IO) {
            accessTokenMutex.withLock {
                try {
                    SydarexIdentity.awaitAccessToken()
                } catch (cme: CredentialsManagerException) {
                    Timber.e(cme)
                    val exception = cme.cause
                    // An unauthorised or forbidden response means the session can't be recovered
                    if (exception is AuthenticationException && (exception.statusCode == 401 || exception.statusCode == 403)) {
                        LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(Intent("logout"))
                    }
                    // Every credentials failure returns null; a 401 or 403 cause also triggers the
                    // logout broadcast.
                    null
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
        }
    }

    @Throws(InterruptedException::class)
    override fun getAccessTokenTest(): String {
        return runBlocking {
            // A token "abc" gives "Bearer abc"; a null token is interpolated as the text "null".
            return@runBlocking "Bearer ${getAccessToken("")}"
        }
    }

    override fun migratePingToken(callback: AuthenticationCallback) {
        // With no stored legacy token nothing is sent, and the callback is never invoked.
        accessDataStore.legacyRefreshToken?.run {
            SydarexIdentity.migratePingToken(this, object : AuthenticationCallback {
                override fun onFailure(exception: AuthenticationException) {
                    callback.onFailure(exception)
                }

                override fun onSuccess(context: AuthorisationScenario, isMemberApproved: Boolean) {
                    // Cleared only after the SDK accepts the migration, so a failed attempt keeps
                    // the legacy token and hasLegacyRefreshToken stays true for a retry.
                    accessDataStore.legacyRefreshToken = null
                    accessDataStore.idToken = null
                    accessDataStore.pingCookie = null
                    accessDataStore.singleSignOnToken = ""
                    callback.onSuccess(context, isMemberApproved)
                }
            })
        }
    }

    /**
     * rxSingle runs the suspending check on subscription and emits its result or its error.
     */
    override fun hasElevatedScope(): Single<Boolean> = rxSingle<Boolean> {
        SydarexIdentity.isElevatedStateAuthorised()
    }
}
