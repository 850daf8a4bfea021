package au.com.sydarex.identity.callbacks

import au.com.sydarex.identity.constants.AuthorisationScenario

fun interface AuthenticationSuccessCallback {

    /**
     * scenario is the one that completed.
     */
    fun onSuccess(scenario: AuthorisationScenario, isMemberApproved: Boolean)
}
