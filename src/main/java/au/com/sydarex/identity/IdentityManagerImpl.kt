/*
 * Starts Auth0 web sign-in, web sign-out and username/password login, handing each result straight
 * to the caller's Auth0 callback without storing anything. All three flows share the account,
 * scheme and audience given to the constructor, none of which change afterwards. Web login and
 * password login both send AUDIENCE when no audience was supplied. Web login also adds extra
 * request parameters that depend on the AuthorisationScenario.
 */
package au.com.sydarex.identity

import android.content.Context

import au.com.sydarex.identity.constants.AuthorisationScenario
import au.com.sydarex.identity.util.toSpaceDelimitedString

import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials

@SuppressWarnings("TooManyFunctions")
internal class IdentityManagerImpl(
    private val account: Auth0,
    private val scheme: String,
    private val audience: String?
) : IdentityManager {

    override fun webAuthentication(
        context: Context,
        authenticationScope: List<String>,
        authorisationScenario: AuthorisationScenario,
        callback: Callback<Credentials, AuthenticationException>
    ) {
        // The scope list goes out as one string built by toSpaceDelimitedString, and a null
        // audience falls back to AUDIENCE.
        val provider = WebAuthProvider
            .login(account)
            .withScheme(scheme)
            .withScope(authenticationScope.toSpaceDelimitedString())
            .withAudience(audience ?: AUDIENCE)

        // Scenario mapping: Login gets only prompt=login, Registration gets login_action=register
        // and prompt=login, and StepUp gets neither extra parameter.
        if (authorisationScenario == AuthorisationScenario.Registration) {
            provider.withParameters(mapOf(PARAMETER_KEY_LOGIN_ACTION to PARAMETER_VALUE_REGISTER))
        }
        if (authorisationScenario != AuthorisationScenario.StepUp) {
            provider.withParameters(mapOf(PARAMETER_KEY_PROMPT to PARAMETER_VALUE_LOGIN))
        }
        provider.start(
            context = context,
            callback = callback
        )
    }

    override fun logout(context: Context, callback: Callback<Void?, AuthenticationException>) {
        WebAuthProvider.logout(account)
            .withScheme(scheme)
            .start(
                context = context,
                callback = callback
            )
    }

    override fun login(
        usernameOrEmail: String,
        password: String,
        realmOrConnection: String,
        callback: Callback<Credentials, AuthenticationException>
    ) {
        // Password login ignores any caller-chosen scope and always requests
        // SydarexIdentity.scopeDefault; the audience falls back to AUDIENCE the same way as in
        // webAuthentication.
        AuthenticationAPIClient(account)
            .login(
                usernameOrEmail = usernameOrEmail,
                password = password,
                realmOrConnection = realmOrConnection
            )
            .setScope(scope = SydarexIdentity.scopeDefault.toSpaceDelimitedString())
            .setAudience(audience = audience ?: AUDIENCE)
            .start(
                callback = callback,
            )
    }

    private companion object {

        const val AUDIENCE = "https://sydarex-android"
        const val PARAMETER_KEY_LOGIN_ACTION = "login_action"
        const val PARAMETER_KEY_PROMPT = "prompt"
        const val PARAMETER_VALUE_LOGIN = "login"
        const val PARAMETER_VALUE_REGISTER = "register"
    }
}
