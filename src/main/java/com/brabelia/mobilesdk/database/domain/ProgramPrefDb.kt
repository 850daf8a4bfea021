/*
 * Per-program string preferences scoped by server id and program key. Values may be null, and
 * deletePrefs removes one program's set.
 */
package com.brabelia.mobilesdk.database.domain

interface ProgramPrefDb {
    fun getPref(serverId: String, programKey: String, key: String, defaultValue: String?): String?

    fun deletePrefs(serverId: String, programKey: String)

    fun createOrUpdate(serverId: String, programKey: String, key: String, value: String?)
}
