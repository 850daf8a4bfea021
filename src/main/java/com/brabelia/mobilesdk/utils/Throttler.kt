/*
 * Rate-limits per key: tryAcquire grants a key at most once per interval and records each grant,
 * while recordAccess restarts the wait unconditionally.
 */
package com.brabelia.mobilesdk.utils

internal class Throttler(private var intervalMillis: Int) {
    private val lastSeenByKey = linkedMapOf<String, Long>()

    fun tryAcquire(key: String): Boolean {
        val now = System.currentTimeMillis()
        val last = lastSeenByKey[key]
        // With an interval of 1000, a call 999 ms after the last grant is refused.
        if (last != null && now - last < intervalMillis) {
            return false
        }
        lastSeenByKey[key] = now
        return true
    }

    fun recordAccess(key: String) {
        val now = System.currentTimeMillis()
        lastSeenByKey[key] = now
    }
}
