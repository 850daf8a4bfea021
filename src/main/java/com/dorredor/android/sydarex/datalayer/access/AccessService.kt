/*
 * Implements AccessRepository on top of the token repository, AccessDataStore, StartupDataStore
 * and the WebView CookieManager. Login state comes from whether an access token or a legacy
 * refresh token exists. Logout clears credentials, stored tokens, cookies, the onboarding flag and
 * ignored message ids. The passcode and fingerprint settings persist through AccessDataStore,
 * while authorisationScenario and the high-state flag live only in this object.
 */
package com.dorredor.android.sydarex.datalayer.access

import android.webkit.CookieManager

import au.com.sydarex.identity.SydarexIdentity
import au.com.sydarex.identity.constants.AuthorisationScenario

import com.dorredor.android.sydarex.datalayer.startup.StartupDataStore
import com.dorredor.android.sydarex.domain.access.AccessRepository
import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository

class AccessService(
    private val authenticationTokenRepository: AuthenticationTokenRepository,
    private val accessDataStore: AccessDataStore,
    private val startupDataStore: StartupDataStore,
    private val cookieManager: CookieManager
) : AccessRepository {

    override var authorisationScenario: AuthorisationScenario? = null

    /**
     * Either token is enough, so a user who has only a stored legacy refresh token still counts as
     * logged in.
     */
    override fun isLoggedIn(): Boolean {
        return authenticationTokenRepository.getAccessToken() != null ||
                accessDataStore.legacyRefreshToken != null
    }

    override fun mockLogin() {
    }

    /**
     * Leaves appPasscode and isFingerprintEnabled in place, so those settings outlast a logout.
     */
    override fun logout() {
        SydarexIdentity.clearCredentials()
        accessDataStore.legacyRefreshToken = null
        accessDataStore.idToken = null
        accessDataStore.pingCookie = null
        // The property type is non-null, so it is reset to an empty string rather than null.
        accessDataStore.singleSignOnToken = ""
        accessDataStore.hasSeenRedeemOnboarding = false
        // Cookie removal runs asynchronously, and passing null means its completion is not
        // observed.
        cookieManager.removeAllCookies(null)
        startupDataStore.clearIgnoredMessagesIds()
    }

    override fun hasUserSeenRedeemOnboarding(): Boolean = accessDataStore.hasSeenRedeemOnboarding

    override fun setRedeemOnboardingToRead() {
        accessDataStore.hasSeenRedeemOnboarding = true
    }

    override fun enablePasscode(passcode: String) {
        accessDataStore.appPasscode = passcode
    }

    override fun getAppPasscode(): String? = accessDataStore.appPasscode

    override fun isPasscodeEnabled(): Boolean = accessDataStore.appPasscode != null

    override fun enableFingerprint() {
        accessDataStore.isFingerprintEnabled = true
    }

    /**
     * Held for the life of the process only; a new start asks again.
     */
    var isHighStateAuthorized = false
        private set

    /**
     * Nothing in this class sets the flag back to false.
     */
    override fun setIsHighStateAuthorized() {
        isHighStateAuthorized = true
    }
}
