/*
 * Persists app-wide toggles, onboarding markers, notification-permission prompt bookkeeping and a
 * set of onboarded survey providers through a SharedPreferencesDataStore. Each property reads or
 * writes its own key on every access, so this class holds no state of its own. Changes can be
 * observed through getPreferencesUpdates, which passes on the store's key/value update stream.
 */
package com.dorredor.android.sydarex.datalayer.member

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import io.reactivex.Observable
import kotlin.Pair

class PreferenceDataStore(
        private val preferences: SharedPreferencesDataStore
) {
    /**
     * A missing set comes back as an empty set, so callers never get null. An empty result cannot
     * tell a cleared set from one that was never written.
     */
    fun getOnboardedSurveyProviders(): Set<String> =
            preferences.retrieveStringSet(ONBOARDED_SURVEY_PROVIDERS) ?: emptySet()

    fun addToOnboardedSurveyProviders(provider: String) {
        preferences.addStringToSet(ONBOARDED_SURVEY_PROVIDERS, provider)
    }

    /**
     * This writes an empty set rather than removing the key. getOnboardedSurveyProviders returns
     * an empty set in either case.
     */
    fun clearOnboardedSurveyProviders() {
        preferences.setStringSet(ONBOARDED_SURVEY_PROVIDERS, emptySet())
    }

    var requestNotificationPermissionsInitialDate: Long
        get() = preferences.retrieveLong(REQUEST_NOTIFICATION_PERMISSIONS_INITIAL_DATE)
        set(value) = preferences.setLong(REQUEST_NOTIFICATION_PERMISSIONS_INITIAL_DATE, value)

    /**
     * The store has no increment call, so counting a skip means reading this value, adding one and
     * assigning it back, which takes two separate store calls.
     */
    var notificationPermissionsSkipCount: Int
        get() = preferences.retrieveInt(NOTIFICATION_PERMISSIONS_SKIP_COUNT)
        set(value) = preferences.setInt(NOTIFICATION_PERMISSIONS_SKIP_COUNT, value)

    var isFuelPreferenceEightPoints: Boolean
        get() = preferences.retrieveBoolean(IS_FUEL_PREFERENCE_POINTS_SELECTED)
        set(value) = preferences.setBoolean(IS_FUEL_PREFERENCE_POINTS_SELECTED, value)

    var isPreferenceError: Boolean
        get() = preferences.retrieveBoolean(IS_PREFERENCE_ERROR)
        set(value) = preferences.setBoolean(IS_PREFERENCE_ERROR, value)

    var isVelocityAutoTransferEnabled: Boolean
        get() = preferences.retrieveBoolean(IS_VELOCITY_AUTO_TRANSFER_ENABLED_KEY)
        set(value) = preferences.setBoolean(IS_VELOCITY_AUTO_TRANSFER_ENABLED_KEY, value)

    /**
     * This is the only property here that passes its own default, DEFAULT_TOGGLE_ENABLED (false),
     * so an unset key reads as false. The other flags fall back on retrieveBoolean's own default.
     */
    var isDollarOffPreferenceEnabled: Boolean
        get() = preferences.retrieveBoolean(IS_DOLLAR_OFF_PREFERENCE_ENABLED_KEY, DEFAULT_TOGGLE_ENABLED)
        set(value) = preferences.setBoolean(IS_DOLLAR_OFF_PREFERENCE_ENABLED_KEY, value)

    var hasSeenVelocityOnboarding: Boolean
        get() = preferences.retrieveBoolean(HAS_SEEN_VELOCITY_ONBOARDING)
        set(hasSeen) = preferences.setBoolean(HAS_SEEN_VELOCITY_ONBOARDING, hasSeen)

    var hasReadBoosterOptIn: Boolean
        get() = preferences.retrieveBoolean(HAS_READ_BOOSTER_OPT_IN_KEY)
        set(value) = preferences.setBoolean(HAS_READ_BOOSTER_OPT_IN_KEY, value)

    var hasSeenWelcomeMessage: Boolean
        get() = preferences.retrieveBoolean(HAS_SEEN_WELCOME_MESSAGE_KEY)
        set(value) = preferences.setBoolean(HAS_SEEN_WELCOME_MESSAGE_KEY, value)

    var hasSeenMaxOnboarding: Boolean
        get() = preferences.retrieveBoolean(HAS_SEEN_MAX_ONBOARDING)
        set(value) = preferences.setBoolean(HAS_SEEN_MAX_ONBOARDING, value)

    var hasSeenFuelOnboarding: Boolean
        get() = preferences.retrieveBoolean(HAS_SEEN_FUEL_ONBOARDING)
        set(value) = preferences.setBoolean(HAS_SEEN_FUEL_ONBOARDING, value)

    /**
     * Each emission pairs a key with its new value, and the value may be null. A subscriber can
     * compare the key against the constants below to react to a single preference.
     */
    fun getPreferencesUpdates(): Observable<Pair<String, Any?>> =
            preferences.getUpdates();

    /**
     * These keys are public, unlike MemberDataStore's, so other code can refer to them, for
     * example when filtering getPreferencesUpdates. Changing a value leaves data saved under the
     * old string unread.
     */
    companion object {
        const val NOTIFICATION_PERMISSIONS_SKIP_COUNT = "notificationPermissionsSkipCount"
        const val REQUEST_NOTIFICATION_PERMISSIONS_INITIAL_DATE = "requestNotificationPermissionsInitialDate"
        const val ONBOARDED_SURVEY_PROVIDERS = "eaa48da1-39e3-4e57-9ec3-4e198109039c"
        const val HAS_READ_BOOSTER_OPT_IN_KEY = "hasReadBoosterMsg"
        const val HAS_SEEN_WELCOME_MESSAGE_KEY = "hasSeenWelcomeMsg"
        const val HAS_SEEN_VELOCITY_ONBOARDING = "hasSeenVelocityOnboarding"
        const val HAS_SEEN_MAX_ONBOARDING = "2c589c4a-ed7f-4001-b481-aae7855ac0d1"
        const val HAS_SEEN_FUEL_ONBOARDING = "9bdffc3d-f4d1-44e9-85c1-fe6da274c1c3"

        const val IS_VELOCITY_AUTO_TRANSFER_ENABLED_KEY = "isVelocityAutoTransferEnabled"
        const val IS_DOLLAR_OFF_PREFERENCE_ENABLED_KEY = "isDollarOffPreferenceEnabled"
        const val IS_FUEL_PREFERENCE_POINTS_SELECTED = "isFuelPrefEnabled"
        const val IS_PREFERENCE_ERROR = "isPrefError"
        const val DEFAULT_TOGGLE_ENABLED = false
    }
}
