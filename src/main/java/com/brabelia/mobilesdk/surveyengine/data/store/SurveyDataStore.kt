/*
 * Contract for a keyed value store that tracks which keys changed since loading and offers typed
 * reads.
 */
package com.brabelia.mobilesdk.surveyengine.data.store

interface SurveyDataStore {
    fun load(initial: Map<String, String?>)
    fun <T> set(key: String, value: T)
    fun removeChange(key: String)
    fun revert(key: String)
    val changeMap: Map<String,String?>
    fun clearChangeMap()
    operator fun <T> get(type: Class<T>, key: String): T?
}
