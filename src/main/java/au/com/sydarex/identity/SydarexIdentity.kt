/*
 * Acts as a process-wide facade over Auth0 sign-in. `init` must run first to build the Auth0
 * client, a `SecureCredentialsManager`-backed token manager and the `IdentityManager`. The other
 * entry points fail their null checks or do nothing until then. Web authentication, step-up and
 * migration all send their results through `onAuthenticationSuccess`. That method stores the
 * credentials and then reports a scenario and an approval flag read from the access token.
 * Provider cancellations are turned into `onCancelled`. A local environment skips the provider
 * entirely for sign-in and logout.
 */
package au.com.sydarex.identity

import android.content.Context

import au.com.sydarex.config.SharedConfiguration
import au.com.sydarex.identity.callbacks.AuthenticationCallback
import au.com.sydarex.identity.callbacks.AuthenticationCancellableCallback
import au.com.sydarex.identity.callbacks.AuthenticationSuccessCallback
import au.com.sydarex.identity.callbacks.LogoutCallback
import au.com.sydarex.identity.constants.AuthorisationScenario
import au.com.sydarex.identity.util.addExistingRefreshToken
import au.com.sydarex.identity.util.extractContext
import au.com.sydarex.identity.util.extractMemberApproved
import au.com.sydarex.identity.util.extractScope
import au.com.sydarex.storage.SydarexSecureStorage

import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.callback.Callback
import com.auth0.android.request.DefaultClient
import com.auth0.android.result.Credentials

class SydarexIdentity {

    companion object {

        /**
         * Shared by every caller through the companion object. It stays null until `init` runs,
         * which is what the `checkNotNull` guards test.
         */
        private var identityManager: IdentityManager? = null
        private var secureStorage: SydarexSecureStorage? = null
        /**
         * Only its first entry is checked by `isElevatedStateAuthorised`. Step-up appends the
         * whole list to `scopeNoRefresh`.
         */
        private val scopeElevated = listOf("members:me:email")
        /**
         * This list has no `offline_access`, the OAuth scope that asks for a refresh token.
         * Step-up results are therefore merged with the refresh token already stored.
         */
        private val scopeNoRefresh =
            listOf("members:me", "addresses:validate", "tokens:create:me", "email", "profile")
        /**
         * Used in place of `scopeDefault` for web authentication when
         * `SharedConfiguration.isPartner` is set.
         */
        private val scopePartner = listOf(
            "members:me",
            "cards:read:member",
            "partner-coles-app",
            "offline_access",
            "members:me:offers",
            "tokens:create:me",
        )
        internal val scopeDefault =
            listOf("members:me", "offline_access", "addresses:validate", "tokens:create:me", "email", "profile")
        /**
         * Passed as both the connect and read timeout of the Auth0 `DefaultClient`.
         */
        private const val HTTP_CLIENT_TIMEOUT_SECONDS = 60

        private var tokenManager: IdentityTokenManager? = null

        /**
         * Calling this again replaces the token and identity managers with fresh instances built
         * from the same shared preferences storage. `isAppV2` selects which callback scheme the
         * identity manager gets, and `audience` is passed through unchanged.
         */
        fun init(context: Context, audience: String? = null, isAppV2: Boolean = false, enableLogging: Boolean = false) {
            val clientId: String = SharedConfiguration.identityClientId
            val tenant = SharedConfiguration.identityDomain
            val auth0 = Auth0(clientId, tenant)
            auth0.networkingClient = DefaultClient(
                HTTP_CLIENT_TIMEOUT_SECONDS,
                HTTP_CLIENT_TIMEOUT_SECONDS,
                enableLogging = enableLogging
            )
            val authenticationClient = AuthenticationAPIClient(auth0)
            val storage = SharedPreferencesStorage(context)
            // Keeps credentials in shared preferences through the secure manager. It is given the
            // authentication client so that it can renew tokens.
            val credentialsManager = SecureCredentialsManager(context, authenticationClient, storage)

            tokenManager =
                IdentityTokenManagerImpl(
                    credentialsManager
                )

            identityManager =
                IdentityManagerImpl(
                    auth0,
                    if (isAppV2) SharedConfiguration.identitySchemeV2 else SharedConfiguration.identityScheme,
                    audience
                )

            // The storage instance is created only on the first `init`. Later calls keep it.
            if (secureStorage == null)
                secureStorage = SydarexSecureStorage.getInstance(context)
        }

        /**
         * Trigger Webauth Authentication
         */
        fun webAuthentication(
            context: Context,
            authorisationScenario: AuthorisationScenario,
            callback: AuthenticationCancellableCallback
        ) {
            // In a local environment no credentials are fetched or stored. The requested scenario
            // is echoed back with approval set to true.
            if (SharedConfiguration.isEnvironmentLocal) {
                callback.onSuccess(authorisationScenario, true)
                return
            }
            checkNotNull(identityManager) { "Initialise Sydarex Identity by calling SydarexIdentity.init(context) before calling openLoginFlow(...)" }
            identityManager?.webAuthentication(
                context,
                if (SharedConfiguration.isPartner) scopePartner else scopeDefault,
                authorisationScenario,
                object : Callback<Credentials, AuthenticationException> {
                    override fun onSuccess(result: Credentials) {
                        onAuthenticationSuccess(result, callback)
                    }

                    override fun onFailure(error: AuthenticationException) {
                        // A user-cancelled browser flow is reported separately, so callers can
                        // tell it apart from real errors.
                        if (error.isCanceled) {
                            callback.onCancelled()
                        } else {
                            callback.onFailure(error)
                        }
                    }
                })
        }

        /**
         * Credentials are stored before the callback runs, so an `awaitAccessToken` made inside
         * the callback sees them. The reported scenario comes from the access token's context
         * claim, not from what the caller requested. If `init` never ran, storing is skipped but
         * the callback still fires.
         */
        internal fun onAuthenticationSuccess(
            credentials: Credentials,
            callback: AuthenticationSuccessCallback
        ) {
            tokenManager?.storeCredentials(credentials)
            callback.onSuccess(
                AuthorisationScenario.fromContext(
                    credentials.accessToken.extractContext()
                ),
                credentials.accessToken.extractMemberApproved()
            )
        }

        /**
         * Use this function to check validity of the access token and await request a refresh token if necessary
         */
        @Throws(CredentialsManagerException::class, IllegalStateException::class)
        suspend fun awaitAccessToken(): String =
            checkNotNull(tokenManager) { "Initialise Sydarex Identity SDK before calling awaitAccessToken()" }.awaitAccessToken()
                ?: error("Initialise Sydarex Identity SDK before calling awaitAccessToken()")

        /**
         * Throws `IllegalStateException` when `init` has not run or the manager returns null.
         * Refresh errors surface as `CredentialsManagerException`.
         */
        @Throws(CredentialsManagerException::class, IllegalStateException::class)
        suspend fun forceRefreshCredentials(): Credentials =
            checkNotNull(tokenManager) { "Initialise Sydarex Identity SDK before calling awaitAccessToken()" }.forceRefreshCredentials()
                ?: error("Initialise Sydarex Identity SDK before calling awaitAccessToken()")

        /**
         * Trigger logout
         */
        fun logout(context: Context, callback: LogoutCallback) {
            // Local logout only clears stored credentials and never contacts the provider.
            if (SharedConfiguration.isEnvironmentLocal) {
                tokenManager?.clearCredentials()
                callback.onSuccess()
                return
            }
            checkNotNull(identityManager) { "Initialise Sydarex Identity SDK before calling logout(...)" }
            identityManager?.logout(context, object : Callback<Void?, AuthenticationException> {
                override fun onSuccess(result: Void?) {
                    // Credentials are cleared only after the provider confirms logout. On failure
                    // or cancellation the stored session remains.
                    tokenManager?.clearCredentials()
                    callback.onSuccess()
                }

                override fun onFailure(error: AuthenticationException) {
                    if (error.isCanceled) {
                        callback.onCancelled()
                    } else {
                        callback.onFailure(error)
                    }
                }
            })
        }

        /**
         * Clear stored credentials
         */
        fun clearCredentials() {
            // Unlike `logout`, this throws `IllegalStateException` if `init` has not run.
            checkNotNull(tokenManager) { "Initialise Sydarex Identity SDK before calling clearCredentials()" }.clearCredentials()
        }

        /**
         * Use for Migration ONLY! this should not be used in isolation to obtain a users token, instead use the webAuthentication SydarexIdentity.webAuthentication(...)
         */
        fun migratePingToken(
            refreshToken: String,
            callback: AuthenticationCallback
        ) {
            checkNotNull(identityManager) { "Initialise Sydarex Identity SDK before calling migratePingToken(...)" }
            // Logs in against the migration realm with a fixed username, sending the old refresh
            // token as the password. Success is stored exactly like web sign-in. There is no
            // cancel branch, so every error goes to `onFailure`.
            identityManager?.login("usermigration@identity.example", refreshToken, "SessionMigrationPing-Auth0", object :
                Callback<Credentials, AuthenticationException> {
                override fun onSuccess(result: Credentials) {
                    onAuthenticationSuccess(result, callback)
                }

                override fun onFailure(error: AuthenticationException) {
                    callback.onFailure(error)
                }
            })

        }

        /**
         * Trigger web authorisation which updates token scope
         */
        fun elevateTokenScope(context: Context, callback: AuthenticationCancellableCallback) {
            checkNotNull(identityManager) { "Initialise Sydarex Identity SDK before calling elevateTokenScope(...)" }
            // The request scopes are the five `scopeNoRefresh` entries plus the elevated one, and
            // the scenario is always `StepUp`.
            identityManager?.webAuthentication(
                context,
                scopeNoRefresh + scopeElevated,
                AuthorisationScenario.StepUp,
                object : Callback<Credentials, AuthenticationException> {
                    override fun onSuccess(result: Credentials) {
                        // The refresh token is read before `onAuthenticationSuccess` overwrites
                        // the stored credentials. The step-up response asked for no
                        // `offline_access`, so this earlier token is attached to it.
                        val refreshToken = tokenManager?.getRefreshToken()
                        onAuthenticationSuccess(
                            result.addExistingRefreshToken(refreshToken),
                            callback
                        )
                    }

                    override fun onFailure(error: AuthenticationException) {
                        if (error.isCanceled) {
                            callback.onCancelled()
                        } else {
                            callback.onFailure(error)
                        }
                    }
                })
        }

        /**
         * Check if elevated scope is authorised
         */
        suspend fun isElevatedStateAuthorised(): Boolean {
            // Returns false when `init` has not run, no access token is available, or no scope can
            // be extracted. Otherwise the result is whether the scope contains `members:me:email`.
            // Getting the token may refresh it and may throw.
            return tokenManager?.awaitAccessToken()?.let { token ->
                token.extractScope()?.contains(scopeElevated.first())
            } ?: false
        }
    }
}
