/*
 * Serializes any value with the shared JsonService Gson, and a null value yields the text null.
 */
package com.brabelia.mobilesdk.core.framework.extmodules

import com.brabelia.mobilesdk.core.framework.JsonService

internal class JsonValue(val value: Any?) {

    fun toJson(): String {
        return JsonService.gson.toJson(value)
    }

}
