/*
 * Keeps one instance per class key in a map: registering again replaces the earlier instance, and
 * get casts without checking and throws through SdkLog when the key is absent.
 */
package com.brabelia.mobilesdk.utils

open class ServiceLocator {
    private var services = mutableMapOf<String, Any>()

    fun <T> register(clazz: Class<T>, instance: Any) {
        services[getKey(clazz)] = instance
    }

    fun <T> get(clazz: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return when (val service = services[getKey(clazz)]) {
            null -> SdkLog.logger.throwError("Service is not registered: ${getKey(clazz)}")
            else -> service as T
        }
    }

    private fun getKey(obj: Any): String {
        // The key is the Class's string form, such as "class a.B", so register and get must be
        // passed the same Class.
        return if (obj is Class<*>) "$obj" else "${obj.javaClass}"
    }
}
