/*
 * Vararg null checks that stop at the first mismatch; each one returns true when called with no
 * arguments.
 */
@file:JvmName("ObjectExtensionsKt")

package com.dorredor.android.sydarex.domain.common

fun isAllNotNull(vararg objects: Any?): Boolean {
    objects.forEach {
        it ?: return false
    }
    return true
}

fun isAllNull(vararg objects: Any?): Boolean {
    objects.forEach {
        if (it != null) return false
    }
    return true
}
