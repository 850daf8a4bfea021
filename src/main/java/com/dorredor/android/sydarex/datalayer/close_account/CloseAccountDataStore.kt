/*
 * Stores the account-closure viewed flag and the time it was last updated, as a Boolean and a Long
 * in SharedPreferencesDataStore under two fixed keys. Each call reads or writes the store
 * directly, and this class holds no state of its own.
 */
package com.dorredor.android.sydarex.datalayer.close_account

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore

import javax.inject.Inject

class CloseAccountDataStore @Inject constructor(private val preferences: SharedPreferencesDataStore) {

    private companion object {
        @Deprecated("Deprecated preference key")
        const val IS_ACCOUNT_CLOSURE_VIEWED = "ed885878-9618-4405-923b-356b9f1be7cb"

        @Deprecated("Deprecated preference key")
        const val IS_ACCOUNT_CLOSURE_VIEWED_UPDATED_TIME_KEY =
            "c05d2ee4-7fcf-494d-adfb-c1b56225d33f"
    }

    /**
     * Returns null when nothing is stored under the key, so callers can tell an unset flag apart
     * from a stored false.
     */
    fun isAccountClosureViewed(): Boolean? {
        return if (preferences.hasValue(IS_ACCOUNT_CLOSURE_VIEWED)) {
            preferences.retrieveBoolean(IS_ACCOUNT_CLOSURE_VIEWED)
        } else {
            null
        }
    }

    /**
     * A null argument is ignored. It leaves any stored value unchanged and does not clear it.
     */
    fun setAccountClosureViewed(value: Boolean?) {
        if (value != null) {
            preferences.setBoolean(IS_ACCOUNT_CLOSURE_VIEWED, value)
        }
    }

    /**
     * Unlike isAccountClosureViewed, this read has no presence check, so a missing key yields
     * whatever retrieveLong returns.
     */
    fun isAccountClosureViewedLastUpdatedTime(): Long {
        return preferences.retrieveLong(IS_ACCOUNT_CLOSURE_VIEWED_UPDATED_TIME_KEY)
    }

    fun setAccountClosureViewedLastUpdatedTime(value: Long) {
        preferences.setLong(IS_ACCOUNT_CLOSURE_VIEWED_UPDATED_TIME_KEY, value)
    }
}
