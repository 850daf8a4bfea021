package com.dorredor.android.sydarex.utils

object UrlUtils {
    // Drops everything from the first '?' onwards.
    fun String.removeQueryParameter(): String {
        // Any '#' fragment after the '?' is dropped too; input without '?' comes back unchanged.
        return this.replaceFirst("\\?.*$".toRegex(), BLANK)
    }

    private const val BLANK = ""
}
