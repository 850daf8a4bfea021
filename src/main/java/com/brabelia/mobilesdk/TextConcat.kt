/*
 * Joins two strings, the first followed directly by the second.
 */
package com.brabelia.mobilesdk

object TextConcat {
    fun concat(first: String, second: String): String = first + second
}
