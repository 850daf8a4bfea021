/*
 * Key-value string preferences, read with or without a default, and upserted by key.
 */
package com.brabelia.mobilesdk.database.domain

interface PrefDb {
    fun getPref(key: String, defaultValue: String): String

    fun getPref(key: String): String?

    fun createOrUpdate(key: String, value: String)
}
