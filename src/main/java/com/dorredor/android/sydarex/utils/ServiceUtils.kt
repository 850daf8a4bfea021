/*
 * Builds optional Cache-Control request headers. When a refresh is asked for, it returns a
 * one-entry map, and otherwise an empty map, so callers can pass the result straight on as
 * headers.
 */
package com.dorredor.android.sydarex.utils

import java.util.HashMap

object ServiceUtils {

    /**
     * Get no cache header
     */
    fun getNoCacheHeaders(isForceRefresh: Boolean = false): Map<String, String> {
        return if (isForceRefresh) {
            // Force refresh
            val headers = HashMap<String, String>()
            headers["Cache-Control"] = "no-cache"
            headers
        } else {
            // With the default false, both methods add no headers.
            emptyMap()
        }
    }

    /**
     * Get force refresh header
     */
    fun getForceRefreshHeader(isForceRefresh: Boolean = false): Map<String, String> {
        return if (isForceRefresh) {
            // Force refresh
            val headers = HashMap<String, String>()
            headers["Cache-Control"] = "max-age=0"
            headers
        } else {
            emptyMap()
        }
    }

}
