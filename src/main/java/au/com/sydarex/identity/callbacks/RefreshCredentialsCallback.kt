/*
 * Outcome of a credentials refresh: either success with no data, or an AuthenticationException.
 */
package au.com.sydarex.identity.callbacks

import com.auth0.android.authentication.AuthenticationException

interface RefreshCredentialsCallback {

    fun onSuccess()
    fun onError(exception: AuthenticationException)
}
