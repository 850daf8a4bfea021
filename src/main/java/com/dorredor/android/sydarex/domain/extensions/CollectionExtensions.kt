/*
 * Applies func to a non-empty collection and returns its result; an empty one comes back unchanged
 * and func is not called.
 */
package com.dorredor.android.sydarex.domain.extensions

inline fun <T, C : Collection<T>> C.ifNotEmpty(func: C.() -> C) = if (isNotEmpty()) func() else this
