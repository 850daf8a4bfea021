/*
 * Returns the English ordinal suffix for a day number.
 */
@file:JvmName("IntExtensionsKt")

package com.dorredor.android.sydarex.domain.common

fun Int.getDayOrdinal(): String {
    // 11 to 13 take "th" despite ending in 1 to 3, so 12 gives 12th but 22 gives 22nd.
    if (this in 11..13) return "th"
    return when (this % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }
}
