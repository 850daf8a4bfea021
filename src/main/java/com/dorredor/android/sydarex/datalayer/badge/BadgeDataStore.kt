/*
 * Persists badge state through SharedPreferencesDataStore under two keys: the set of offer ids
 * already seen and the last time boosters were triggered.
 */
package com.dorredor.android.sydarex.datalayer.badge

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore

import java.util.Calendar

class BadgeDataStore(

    private val sharedPreferencesDataStore: SharedPreferencesDataStore

) {

    /**
     * Null when nothing is stored, which the badge count treats as nothing seen.
     */
    val seenOffersIds: Set<String>?
        get() = sharedPreferencesDataStore.retrieveStringSet(SEEN_OFFERS_KEY)

    /**
     * Stored as a set, so duplicate ids collapse into one entry.
     */
    fun setOffersToSeen(offerIds: List<String>) {
        sharedPreferencesDataStore.setStringSet(SEEN_OFFERS_KEY, offerIds.toSet())
    }

    fun resetSeenOffers() {
        sharedPreferencesDataStore.clearPreference(SEEN_OFFERS_KEY)
    }
    /**
     * Read back as the epoch milliseconds written by the setter below.
     */
    fun getBoosterLastTriggeredTime() =
        sharedPreferencesDataStore.retrieveLong(BOOSTER_LAST_TRIGGERED_KEY)

    /**
     * calendar.time.time is the instant in milliseconds since the epoch.
     */
    fun setBoosterLastTriggeredTime(calendar: Calendar) =
        sharedPreferencesDataStore.setLong(BOOSTER_LAST_TRIGGERED_KEY, calendar.time.time)

    private companion object {

        const val SEEN_OFFERS_KEY = "already_seen_offers"
        const val BOOSTER_LAST_TRIGGERED_KEY = "boosters_last_triggered"
    }
}
