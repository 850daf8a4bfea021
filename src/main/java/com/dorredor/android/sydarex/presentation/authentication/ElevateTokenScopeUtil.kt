/*
 * Wraps the identity library's token scope elevation in two plain lambdas, so callers learn only
 * whether it succeeded or failed. The scenario and member approval flag passed on success are
 * dropped.
 */
package com.dorredor.android.sydarex.presentation.authentication

import android.content.Context
import au.com.sydarex.identity.SydarexIdentity
import au.com.sydarex.identity.callbacks.AuthenticationCancellableCallback
import au.com.sydarex.identity.constants.AuthorisationScenario
import com.auth0.android.authentication.AuthenticationException
import timber.log.Timber

class ElevateTokenScopeUtil(private val context: Context) {

    fun execute(onSuccess: () -> Unit, onError: () -> Unit) {
        SydarexIdentity.elevateTokenScope(
            context,
            object : AuthenticationCancellableCallback {
                override fun onSuccess(
                    scenario: AuthorisationScenario,
                    isMemberApproved: Boolean
                ) {
                    onSuccess()
                }

                override fun onFailure(exception: AuthenticationException) {
                    Timber.w(exception.cause)
                    onError()
                }

                // Cancellation calls neither lambda, so a caller waiting on onSuccess or onError
                // gets no signal when the user backs out.
                override fun onCancelled() {}
            }
        )
    }
}
