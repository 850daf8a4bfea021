package au.com.sydarex.identity.callbacks

import com.auth0.android.authentication.AuthenticationException

/**
 *  [AuthenticationException] is presented if usual authentication unsuccessful.
 */
fun interface AuthenticationFailureCallback {

    /**
     *  [AuthenticationException] is presented if usual authentication unsuccessful.
     */
    fun onFailure(exception: AuthenticationException)
}
