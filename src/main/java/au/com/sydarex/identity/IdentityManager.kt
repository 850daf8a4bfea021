/*
 * Declares the identity provider operations: login against a named realm or connection,
 * browser-based authentication with a requested scope list and scenario, and logout. Each reports
 * its result asynchronously through an Auth0 callback.
 */
package au.com.sydarex.identity

import android.content.Context

import au.com.sydarex.identity.constants.AuthorisationScenario

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials

/**
 * Performs the identity provider calls. SydarexIdentity handles storing credentials and shaping
 * the callbacks.
 */
interface IdentityManager {

    fun login(
        usernameOrEmail: String,
        password: String,
        realmOrConnection: String,
        callback: Callback<Credentials, AuthenticationException>
    )

    /**
     * The scope list comes from the caller. SydarexIdentity chooses it per scenario before calling
     * here.
     */
    fun webAuthentication(
        context: Context,
        authenticationScope: List<String>,
        authorisationScenario: AuthorisationScenario,
        callback: Callback<Credentials, AuthenticationException>
    )

    fun logout(context: Context, callback: Callback<Void?, AuthenticationException>)
}
