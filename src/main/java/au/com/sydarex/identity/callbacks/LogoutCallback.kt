/*
 * Logout outcome: a parameterless onSuccess plus inherited failure and cancellation hooks.
 */
package au.com.sydarex.identity.callbacks

interface LogoutCallback : AuthenticationFailureCallback, CancellableCallback {

    fun onSuccess()
}
