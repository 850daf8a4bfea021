/*
 * Pairs a stored URL string with its save time in milliseconds.
 */
package com.brabelia.mobilesdk.utils

internal class CacheEntry(val timestamp: Long, val runtimeUrl: String)
