package au.com.sydarex.identity.callbacks

/**
 * The outcome callback fired when authentication has completed with a success or failure.
 */
interface AuthenticationCallback : AuthenticationSuccessCallback, AuthenticationFailureCallback
