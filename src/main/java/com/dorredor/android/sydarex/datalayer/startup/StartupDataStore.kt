/*
 * Persists two startup values through SharedPreferencesDataStore, each under a fixed key in the
 * companion. The first is the date an app update was dismissed, stored as a string. The second is
 * a set of message ids to ignore, stored as a string set of decimal numbers and converted back to
 * Ints on read.
 */
package com.dorredor.android.sydarex.datalayer.startup

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore

import javax.inject.Inject

class StartupDataStore @Inject constructor(
    private val sharedPreferencesDataStore: SharedPreferencesDataStore
) {

    private companion object {
        const val DATE_APP_UPDATE_DISMISSED = "6d12f9de-2cb9-4bef-85a1-26e674110946"
        const val IGNORED_MESSAGE_IDS = "29794000-37a5-41cd-9386-79efa916b62b"
    }

    fun getAppUpdateDismissedDate(): String? {
        return sharedPreferencesDataStore.retrieveString(DATE_APP_UPDATE_DISMISSED)
    }

    fun setAppUpdateDismissedDate(value: String?) {
        sharedPreferencesDataStore.setString(DATE_APP_UPDATE_DISMISSED, value)
    }

    /**
     * Returns null when nothing is stored under the key, and parses each string with toInt, so a
     * non-numeric entry throws NumberFormatException.
     */
    fun getIgnoredMessageIds(): Set<Int>? {
        return sharedPreferencesDataStore.retrieveStringSet(IGNORED_MESSAGE_IDS)?.map {
            it.toInt()
        }?.toSet()
    }

    fun addToIgnoredMessages(messageId: Int) {
        sharedPreferencesDataStore.addStringToSet(
            IGNORED_MESSAGE_IDS,
            messageId.toString()
        )
    }

    fun clearIgnoredMessagesIds() {
        sharedPreferencesDataStore.clearPreference(IGNORED_MESSAGE_IDS)
    }
}
