/*
 * Converts text to and from Int, Double, Date or String values, with Dates written as UTC text
 * through wrapper helpers.
 */
package com.brabelia.mobilesdk.utils

import com.brabelia.mobilesdk.core.framework.extmodules.wrapDate
import com.brabelia.mobilesdk.core.framework.extmodules.wrapString
import java.util.Date

internal object ValueConverter {
    fun parseValue(type: Class<*>, value: String?): Any? {
        if (value == null) {
            return null
        }
        return when (type) {
            // Only the primitive int class matches here, so a boxed Integer class falls to else
            // and yields null; text such as "12a" also gives null.
            Int::class.javaPrimitiveType -> value.toIntOrNull()

            Date::class.java -> value.wrapString().parseUtc()
            String::class.java -> value
            Double::class.javaPrimitiveType -> value.toDoubleOrNull()
            else -> null
        }
    }

    /**
     * Inverse of parseValue for the same four types; null or any other type gives null.
     */
    fun toText(value: Any?): String? {
        return when (value) {
            is String -> {
                value
            }
            is Date -> {
                value.wrapDate().toUtcString()
            }
            is Int -> {
                value.toString()
            }
            is Double -> {
                value.toString()
            }
            else -> {
                null
            }
        }
    }
}
