/*
 * Stores URL strings in the database preference table as JSON entries stamped with their save
 * time, and reports whether an entry is under 48 hours old. One mutex serializes every read and
 * write; isFresh and loadPref are separate locked calls, so an entry can change between them.
 */
package com.brabelia.mobilesdk.utils

import com.brabelia.mobilesdk.core.framework.extmodules.ExtModuleFactory
import com.brabelia.mobilesdk.database.DbContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PrefCache {
    private val mutex = Mutex()
    /**
     * Two days is 172,800,000 ms, which still fits in an Int.
     */
    private val ttlMillis: Int = 1000 * 60 * 60 * 24 * 2 // 48h

    suspend fun loadPref(key: String) = withContext(Dispatchers.IO) {
        mutex.withLock {
            // A missing key yields an empty string rather than null.
            DbContext.DbContextHolder.getInstance().getPref().getPref(key)
                ?.let { ExtModuleFactory.jsonDecoder(it).fromJson(CacheEntry::class.java).runtimeUrl }
                ?: ""
        }
    }


    /**
     * Save value corresponding to key to cache.
     *
     * @param key Key to store value with.
     * @param value Value to store.
     */
    suspend fun savePref(key: String, value: String) {
        mutex.withLock {
            DbContext.DbContextHolder.getInstance().getPref().createOrUpdate(
                key,
                ExtModuleFactory.forObject(CacheEntry(System.currentTimeMillis(), value)).toJson()
            )
        }
    }

    suspend fun isFresh(key: String): Boolean =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val now = System.currentTimeMillis()
                val pref = DbContext.DbContextHolder.getInstance().getPref().getPref(key)
                    ?.let { ExtModuleFactory.jsonDecoder(it).fromJson(CacheEntry::class.java) }
                    ?: return@withContext false
                // The Int is widened to Long, and an entry exactly 48 hours old counts as stale.
                now - pref.timestamp < ttlMillis
            }
        }
}
