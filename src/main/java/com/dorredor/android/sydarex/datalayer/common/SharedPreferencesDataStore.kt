package com.dorredor.android.sydarex.datalayer.common

import android.content.SharedPreferences
import com.dorredor.android.sydarex.dd.component.keystore.DDKeyStore
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The app's preferences file; values written through the encrypted pair are kept encrypted by the
 * key store.
 */
class SharedPreferencesDataStore @Inject constructor(
    private val keyStore: DDKeyStore,
    private val preferences: SharedPreferences
) {

    fun setString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun retrieveString(key: String): String? = preferences.getString(key, null)

    fun setBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun retrieveBoolean(key: String, default: Boolean = false) = preferences.getBoolean(key, default)

    fun setLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun retrieveLong(key: String) = preferences.getLong(key, 0L)

    fun setInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun retrieveInt(key: String) = preferences.getInt(key, 0)

    fun setStringSet(key: String, value: Set<String>?) = preferences.edit().putStringSet(key, value).apply()

    fun retrieveStringSet(key: String): Set<String>? = preferences.getStringSet(key, null)?.toSet()

    fun addStringToSet(key: String, value: String) = setStringSet(key, retrieveStringSet(key).orEmpty() + value)

    fun storeEncryptedString(key: String, value: String?) = setString(key, value?.let { keyStore.encrypt(it) })

    fun getEncryptedString(key: String): String? = retrieveString(key)?.let { keyStore.decrypt(it) }

    fun hasValue(key: String) = preferences.contains(key)

    fun clearPreference(key: String) = preferences.edit().remove(key).apply()

    /**
     * Emits the key and its new value on each change made while subscribed.
     */
    fun getUpdates(): Observable<Pair<String, Any?>> = Observable.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key != null) emitter.onNext(key to prefs.all[key])
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
