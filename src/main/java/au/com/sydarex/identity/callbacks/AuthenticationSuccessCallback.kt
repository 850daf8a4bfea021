package au.com.sydarex.identity.callbacks

import au.com.sydarex.identity.constants.AuthorisationScenario

fun interface AuthenticationSuccessCallback {

    /**
     * Here context is the completed scenario, not an Android Context.
     */
    fun onSuccess(context: AuthorisationScenario, isMemberApproved: Boolean)
}
