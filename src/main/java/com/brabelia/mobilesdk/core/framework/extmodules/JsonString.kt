/*
 * Reads its JSON text into objects through the shared JsonService Gson, so the custom
 * deserializers apply.
 */
package com.brabelia.mobilesdk.core.framework.extmodules

import com.brabelia.mobilesdk.core.framework.JsonService

import java.lang.reflect.Type

internal class JsonString(val json: String?) {

    /**
     * T::class.java drops generic arguments, so use fromJson2 with a full Type for those.
     */
    inline fun <reified T> fromJson3(): T =
        JsonService.gson.fromJson(json, T::class.java)

    fun <T> fromJson(typeOfT: Class<T>): T =
        JsonService.gson.fromJson(json, typeOfT)

    fun <T> fromJson2(typeOfT: Type): T =
        JsonService.gson.fromJson(json, typeOfT)

}
