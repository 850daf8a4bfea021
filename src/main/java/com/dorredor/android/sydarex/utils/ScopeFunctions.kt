package com.dorredor.android.sydarex.utils

/**
 * Standard pattern: ?.also or ?.let for null checking and adding more info
 */

/**
 * Calls the specified function [block] with `this` value as its receiver and returns its result.
 * Returns null if value is null.
 */
internal inline fun <T, R> T?.withNullable(block: T.() -> R): R? {
    // Unlike ?.let, the block runs with the value as its receiver, as with().
    return when (this) {
        null -> null
        else -> block()
    }
}
