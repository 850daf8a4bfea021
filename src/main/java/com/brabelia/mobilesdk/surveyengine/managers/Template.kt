/*
 * Builds a string from a caret-delimited spec by alternating literal text with lookups in a
 * key-value map that is filled through chainable calls.
 */
package com.brabelia.mobilesdk.surveyengine.managers

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.utils.CaretTokenizer

class Template(engineContext: SurveySession) {

    private var spec: String = ""
    private val values = mutableMapOf<String, String>()

    fun render(): String {

        if (spec.isEmpty()) return ""
        // Even positions are literal text, odd positions are value keys
        val startIndex = if (spec[0] == '^') 1 else 0
        val parser = CaretTokenizer(spec)
        var result = ""
        var index = startIndex
        while (parser.position < parser.parts.size - 1) {
            val part = if (parser.position + 1 < parser.parts.size) {
                parser.parts[++parser.position]
            } else {
                ""
            }

            when (index % 2 == 0) {
                true -> part
                false -> values[part]
            }?.also {
                result += it
            }

            index++
        }
        return result
    }

    fun setSpec(spec: String): Template {
        this.spec = spec
        return this
    }

    /**
     * A later call with the same key replaces the value, and values stay in place across setSpec
     * calls.
     */
    fun putValue(key: String, value: String): Template {
        values[key] = value
        return this
    }

}
