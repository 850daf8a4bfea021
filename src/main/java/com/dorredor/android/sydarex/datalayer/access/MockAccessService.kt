/*
 * Implements AccessRepository on top of AccessDataStore: login state is just a stored mock flag,
 * and passcode and fingerprint settings are written straight through to the store. The
 * authorisation scenario and redeem-onboarding members return fixed values, and the high-state
 * flag lives only in this object.
 */
package com.dorredor.android.sydarex.datalayer.access

import au.com.sydarex.identity.constants.AuthorisationScenario

import com.dorredor.android.sydarex.domain.access.AccessRepository

/**
 * Dummy implementation of the interface that only tracks a mock login flag
 */
class MockAccessService(private val accessDataStore: AccessDataStore) : AccessRepository {
    override fun isLoggedIn(): Boolean {
        return accessDataStore.isMockLoggedIn
    }

    override fun mockLogin() {
        accessDataStore.isMockLoggedIn = true
    }

    override fun logout() {
       accessDataStore.isMockLoggedIn = false
    }

    @Suppress("unused")
    override var authorisationScenario: AuthorisationScenario?
        get() {
            return null
        }
        set(authorisationScenario) {}

    @Suppress("unused")
    override fun hasUserSeenRedeemOnboarding(): Boolean {
        // Always reports onboarding as seen; setRedeemOnboardingToRead below has no effect.
        return true
    }

    @Suppress("unused")
    override fun setRedeemOnboardingToRead() {
    }

    override fun enablePasscode(passcode: String) {
        accessDataStore.appPasscode = passcode
    }

    override fun getAppPasscode(): String? = accessDataStore.appPasscode

    /**
     * Any non-null stored passcode counts as enabled.
     */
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
     * Nothing in this class resets the flag to false.
     */
    override fun setIsHighStateAuthorized() {
        isHighStateAuthorized = true
    }
}
