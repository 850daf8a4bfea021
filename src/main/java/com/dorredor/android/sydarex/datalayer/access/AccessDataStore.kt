/*
 * Exposes login tokens, a cookie, a passcode and several flags as properties. Each read and write
 * goes straight to SharedPreferencesDataStore, and the class keeps no copy in memory. Tokens and
 * the passcode use the encrypted-string methods. The cookie uses the plain string methods, and the
 * flags use the boolean ones. Each property maps to one fixed preference key in the companion
 * object.
 */
package com.dorredor.android.sydarex.datalayer.access

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore

class AccessDataStore(private val preferences: SharedPreferencesDataStore) {

    var idToken: String?
        get() = preferences.getEncryptedString(ID_TOKEN_KEY)
        set(value) {
            preferences.storeEncryptedString(ID_TOKEN_KEY, value)
        }

    var legacyRefreshToken: String?
        get() = preferences.getEncryptedString(REFRESH_TOKEN_KEY)
        set(value) {
            preferences.storeEncryptedString(REFRESH_TOKEN_KEY, value)
        }

    /**
     * Never returns null, because a missing stored value reads back as an empty string.
     */
    var singleSignOnToken: String
        get() = preferences.getEncryptedString(SINGLE_SIGN_ON_TOKEN_KEY).orEmpty()
        set(value) {
            preferences.storeEncryptedString(SINGLE_SIGN_ON_TOKEN_KEY, value)
        }

    /**
     * Unlike the token properties, the cookie goes through the plain string methods.
     */
    var pingCookie: String?
        get() = preferences.retrieveString(PING_COOKIE_KEY)
        set(value) {
            preferences.setString(PING_COOKIE_KEY, value)
        }

    var hasSeenRedeemOnboarding: Boolean
        get() = preferences.retrieveBoolean(HAS_SEEN_REDEEM_ONBOARDING_KEY)
        set(value) {
            preferences.setBoolean(HAS_SEEN_REDEEM_ONBOARDING_KEY, value)
        }

    var isMockLoggedIn: Boolean
        get() = preferences.retrieveBoolean(IS_MOCK_LOGGED_IN_KEY)
        set(value) {
            preferences.setBoolean(IS_MOCK_LOGGED_IN_KEY, value)
        }

    /**
     * AccessService treats any non-null value here as meaning the passcode is enabled.
     */
    var appPasscode: String?
        get() = preferences.getEncryptedString(APP_PASSCODE_KEY)
        set(value) {
            preferences.storeEncryptedString(APP_PASSCODE_KEY, value)
        }

    var isFingerprintEnabled: Boolean
        get() = preferences.retrieveBoolean(IS_FINGERPRINT_ENABLED_KEY)
        set(value) {
            preferences.setBoolean(IS_FINGERPRINT_ENABLED_KEY, value)
        }

    /**
     * These are the stored preference names. Changing any value leaves data saved under the old
     * name unreadable through these properties.
     */
    private companion object {
        @Deprecated("")
        const val PING_COOKIE_KEY = "b4cd2d42-f82d-494b-ac26-bdf0db9ee44b"
        @Deprecated("")
        const val ID_TOKEN_KEY = "531f8879-09bc-4455-b2a8-54abe0373a04"
        @Deprecated("")
        const val REFRESH_TOKEN_KEY = "14726dee-35c9-11ea-850d-2e728ce88125"
        @Deprecated("")
        const val SINGLE_SIGN_ON_TOKEN_KEY = "d940bb0c-c445-47a1-a7f4-7e9ce38187ab"
        @Deprecated("")
        const val HAS_SEEN_REDEEM_ONBOARDING_KEY = "isFirstRun"
        @Deprecated("")
        const val IS_MOCK_LOGGED_IN_KEY = "isMockLoggedIn"
        const val APP_PASSCODE_KEY = "appPasscode"
        const val IS_FINGERPRINT_ENABLED_KEY = "isFingerprintEnabled"
    }
}
