package com.dorredor.android.sydarex.datalayer.common

/**
 * Checks a field that the backend must send before a response is mapped.
 */
object RequireUtil {
    @JvmStatic
    fun <T> requireNotNull(value: T?, field: String, owner: Any): T =
        value ?: throw IllegalStateException("$field is missing in ${(owner as? Class<*>)?.simpleName ?: owner.javaClass.simpleName}")
}
