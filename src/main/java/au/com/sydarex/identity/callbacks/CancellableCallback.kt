/*
 * Cancellation hook inherited by LogoutCallback and AuthenticationCancellableCallback.
 */
package au.com.sydarex.identity.callbacks

interface CancellableCallback {

    fun onCancelled()
}
