/*
 * Contract for session access state: login status, local passcode and fingerprint settings, a
 * redeem onboarding flag and a nullable authorisation scenario; LogoutUseCase calls logout() only
 * after clearing other repositories.
 */
package com.dorredor.android.sydarex.domain.access

import au.com.sydarex.identity.constants.AuthorisationScenario

interface AccessRepository {

    var authorisationScenario: AuthorisationScenario?

    fun hasUserSeenRedeemOnboarding(): Boolean
    fun setRedeemOnboardingToRead()
    fun logout()
    fun isLoggedIn(): Boolean
    fun mockLogin()
    fun enablePasscode(passcode: String)
    fun getAppPasscode(): String?
    fun isPasscodeEnabled(): Boolean
    fun enableFingerprint()
    fun setIsHighStateAuthorized()
}
