/*
 * Flattens a script-supplied object into a string-to-string map for journey events and records.
 */
package com.brabelia.mobilesdk.scripting.trigger

import org.mozilla.javascript.Context
import org.mozilla.javascript.ScriptRuntime
import org.mozilla.javascript.Undefined

internal object TriggerDataConverter {

    fun convertToMap(data: Any?): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()

        // Undefined, null or non-map input yields an empty map.
        if (!Undefined.isUndefined(data) && data is Map<*, *>) {
            for ((key, value) in data) {
                // A null value becomes the text "null".
                var stringValue = value.toString()
                // A default string naming NativeDate marks a Rhino date, which is converted to a
                // Java Date before stringifying.
                if (stringValue.contains("org.mozilla.javascript.NativeDate")) {
                    stringValue = Context.jsToJava(value, ScriptRuntime.DateClass).toString()
                }
                map[key.toString()] = stringValue
            }
        }

        return map
    }

}
