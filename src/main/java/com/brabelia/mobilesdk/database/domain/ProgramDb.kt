/*
 * Storage contract for programs, scoped by server id and program key. It can list them, look one
 * up (null when absent), upsert the started flag, published version and URLs, change only the
 * started flag, or delete a program.
 */
package com.brabelia.mobilesdk.database.domain

import com.brabelia.mobilesdk.database.externals.Program
import com.brabelia.mobilesdk.database.externals.ProgramUrl

interface ProgramDb {
    fun getPrograms(serverId: String): List<Program>

    fun getProgram(serverId: String, programKey: String): Program?

    fun createOrUpdate(serverId: String, programKey: String, started: Boolean, publishedVersion: Long, programUrl: ProgramUrl)

    fun updateProgram(serverId: String, programKey: String, started: Boolean)

    fun deleteProgram(serverId: String, programKey: String)
}
