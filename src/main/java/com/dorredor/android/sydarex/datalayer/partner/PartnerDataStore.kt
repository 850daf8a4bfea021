/*
 * Keeps the partner filters the user has deselected as one JSON string in shared preferences. The
 * unselectedFilters property reads and writes straight through to storage on every access. No copy
 * is held in memory, so each read decodes the stored string again.
 */
package com.dorredor.android.sydarex.datalayer.partner

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import com.dorredor.android.sydarex.domain.partner.model.Filter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class PartnerDataStore(private val sharedPreferencesDataStore: SharedPreferencesDataStore) {

    private companion object {
        /**
         * Preference key under which the filter list JSON is stored.
         */
        const val PARTNER_FILTERS_KEY = "737f9e50-0622-49e4-8a53-46e5cccce8b9"

        /**
         * The TypeToken keeps the generic List<Filter> type, which erasure would otherwise lose,
         * so Gson can decode into filters.
         */
        val TYPE: Type = object : TypeToken<List<Filter>>() {}.type
    }

    private val gson = Gson()

    var unselectedFilters: List<Filter>
        get() = getUnselectedFiltersFromSharedPreference()
        set(value) {
            setUnselectedFiltersToSharedPreference(value)
        }

    private fun getUnselectedFiltersFromSharedPreference(): List<Filter> {
        val filtersString = sharedPreferencesDataStore.retrieveString(PARTNER_FILTERS_KEY)
        // A missing entry yields an empty list, which PartnerService reads as every filter being
        // selected.
        return if (filtersString != null) {
            gson.fromJson(filtersString, TYPE)
        } else emptyList()
    }

    private fun setUnselectedFiltersToSharedPreference(filters: List<Filter>) {
        sharedPreferencesDataStore.setString(PARTNER_FILTERS_KEY, gson.toJson(filters, TYPE))
    }
}
