package com.brabelia.mobilesdk.core.framework.extmodules

/** Entry to the JSON helpers: text to decode, or a value to encode. */
internal object ExtModuleFactory {
    fun jsonDecoder(json: String?): JsonString = JsonString(json)

    fun forString(json: String?): JsonString = JsonString(json)

    fun forObject(value: Any?): JsonValue = JsonValue(value)
}
