/*
 * Keeps survey values as text in three maps: a snapshot from load, the current values, and the
 * keys set since the last load or clearChangeMap. set stores the ValueConverter text in both the
 * current and change maps, and get parses the current text back to the requested type.
 */
package com.brabelia.mobilesdk.surveyengine.data.store

import com.brabelia.mobilesdk.utils.ValueConverter

class MapSurveyDataStore: SurveyDataStore {

    private var originalValues: MutableMap<String,String?> = mutableMapOf()

    private var currentValues: MutableMap<String,String?> = mutableMapOf()

    private var changeValues: MutableMap<String,String?> = mutableMapOf()

    override fun load(initial: Map<String, String?>) {
        originalValues = initial.toMutableMap()
        currentValues = initial.toMutableMap()
        changeValues = mutableMapOf()
    }

    override fun <T> set(key: String, value: T) {
        val textValue = ValueConverter.toText(value)
        currentValues[key] = textValue

        changeValues[key] = textValue
    }

    override fun removeChange(key: String) {
        changeValues[key] = null
    }

    override fun revert(key: String) {
        changeValues[key] = null
        currentValues[key] = originalValues[key]
    }

    override operator fun <T> get(type: Class<T>, key: String): T? {
        return currentValues[key]?.let {
            @Suppress("UNCHECKED_CAST")
            ValueConverter.parseValue(type, it) as T?
        }
    }

    /**
     * Returns the live map. clearChangeMap swaps in a new one, so a reference held from before
     * keeps the old entries.
     */
    override val changeMap: MutableMap<String, String?>
        get() = changeValues

    override fun clearChangeMap() {
        changeValues = mutableMapOf()
    }

}
