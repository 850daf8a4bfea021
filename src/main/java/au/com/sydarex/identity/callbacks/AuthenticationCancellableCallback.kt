package au.com.sydarex.identity.callbacks

/**
 * Merger of  [AuthenticationSuccessCallback], [AuthenticationFailureCallback] and [CancellableCallback].
 *
 * @see AuthenticationSuccessCallback
 * @see AuthenticationFailureCallback
 * @see CancellableCallback
 */
interface AuthenticationCancellableCallback : AuthenticationSuccessCallback, AuthenticationFailureCallback, CancellableCallback
