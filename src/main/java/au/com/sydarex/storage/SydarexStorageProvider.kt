package au.com.sydarex.storage

/**
 * Key-value store contract. Every write returns whether the change was committed, so callers can
 * tell when a write failed.
 */
interface SydarexStorageProvider {

    /**
     * Save a String value on SydarexSharedPreferences.
     *
     * @param key Name of the preference to modify.
     * @param value The new value for the preference.
     * @return true if changes were committed.
     */
    fun putString(key: String, value: String?) : Boolean

    /**
     * Get String value from SydarexSharedPreferences.
     *
     * @param key Name of the preference to retrieve.
     * @param defaultValue Default value in case the key does not exist.
     * @return The preference value if it exists, or defValue.
     */
    fun getString(key: String, defaultValue: String? = null) : String?

    /**
     * Save a Boolean value on SydarexSharedPreferences.
     *
     * @param key Name of the preference to modify.
     * @param value The new value for the preference.
     * @return true if changes were committed.
     */
    fun putBoolean(key: String, value: Boolean) : Boolean

    /**
     * Get Boolean value from SydarexSharedPreferences.
     *
     * @param key Name of the preference to retrieve.
     * @param defaultValue Default value in case the key does not exist.
     * @return The preference value if it exists, or defValue.
     */
    fun getBoolean(key: String, defaultValue: Boolean) : Boolean

    /**
     * Remove a value from SharedPreferences.
     *
     * @param key Name of the preference to remove.
     * @return true if changes were committed.
     */
    fun remove(key: String): Boolean

    /**
     * Removes all data from the SydarexSharedPreferences.
     *
     * @return true if changes were committed.
     */
    fun clearAll(): Boolean
}
