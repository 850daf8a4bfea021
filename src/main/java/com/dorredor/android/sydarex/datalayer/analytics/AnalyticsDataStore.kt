package com.dorredor.android.sydarex.datalayer.analytics

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore

class AnalyticsDataStore(private val preferences: SharedPreferencesDataStore) {

    var omnitureId: String?
        get() = preferences.getEncryptedString(OMNITURE_ID_KEY)
        set(value) {
            // Null (logout) clears the key. An empty value is ignored and the stored value is kept.
            if (value == null) preferences.clearPreference(OMNITURE_ID_KEY)
            value?.takeIf { it.isNotEmpty() }?.let {
                preferences.storeEncryptedString(OMNITURE_ID_KEY, it)
            }
        }

    var experienceCloudId: String?
        get() = preferences.getEncryptedString(EXPERIENCE_CLOUD_ID_KEY)
        set(value) {
            // Null or empty values are ignored: a blank callback result cannot overwrite a stored id.
            value?.takeIf { it.isNotEmpty() }?.let {
                preferences.storeEncryptedString(EXPERIENCE_CLOUD_ID_KEY, it)
            }
        }

    private companion object {
        const val OMNITURE_ID_KEY = "omnitureId"
        const val EXPERIENCE_CLOUD_ID_KEY = "experienceCloudId"
    }
}
