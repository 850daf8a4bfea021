/*
 * Lowercases and swaps spaces for underscores, e.g. "Home Tab" becomes "home_tab".
 */
package com.dorredor.android.sydarex.utils

fun String.formatTag(): String {
    return this.lowercase().replace(" ", "_")
}
