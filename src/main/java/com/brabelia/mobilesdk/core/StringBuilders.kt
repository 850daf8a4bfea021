/*
 * Wraps the given text in a new, mutable StringBuilder.
 */
package com.brabelia.mobilesdk.core

object StringBuilders {
    fun newBuilder(text: String): StringBuilder = StringBuilder(text)
}
