/*
 * Keeps one stored row per program key for a server, with the program's URL data kept as JSON
 * text. createOrUpdate and updateProgram write those rows, and getProgram and getPrograms read
 * them back, rebuilding ProgramUrl from the JSON. deleteProgram removes the rows for a key. Each
 * call runs its DAO work inside withTriggerDatabase for the given serverId.
 */
package com.brabelia.mobilesdk.database.providers.room.domain

import com.brabelia.mobilesdk.core.framework.extmodules.ExtModuleFactory
import com.brabelia.mobilesdk.database.domain.ProgramDb
import com.brabelia.mobilesdk.database.externals.Program
import com.brabelia.mobilesdk.database.externals.ProgramUrl
import com.brabelia.mobilesdk.database.providers.room.DbProvider
import com.brabelia.mobilesdk.database.providers.room.model.RoomProgramModel

internal class RoomProgramDb(provider: DbProvider) : TriggerTransactionRunner(provider), ProgramDb {
    override fun createOrUpdate(
        serverId: String,
        programKey: String,
        started: Boolean,
        publishedVersion: Long,
        programUrl: ProgramUrl
    ) {
        withTriggerDatabase(serverId) {
            val dao = it.programDao
            // Upsert: an existing row for the key has its started flag, version and serialized
            // URLs overwritten in place; otherwise the elvis branch inserts a new row.
            dao.get(programKey)?.let { program ->
                program.started = started
                program.publishedVersion = publishedVersion
                program.programUrls = ExtModuleFactory.forObject(programUrl).toJson()
                dao.update(program)
            } ?: dao.insert(
                    RoomProgramModel(
                        programKey = programKey,
                        started = started,
                        publishedVersion = publishedVersion,
                        programUrls = ExtModuleFactory.forObject(programUrl).toJson()
                    )
                )
        }
    }

    override fun deleteProgram(serverId: String, programKey: String) {
        withTriggerDatabase(serverId) {
            val dao = it.programDao
            // Every row returned for the key is deleted, so duplicates are removed too, and an
            // unknown key deletes nothing.
            dao.getAll(programKey).forEach { program ->
                dao.delete(program)
            }
        }
    }

    override fun getProgram(serverId: String, programKey: String): Program? {
        return withTriggerDatabase(serverId) {
            // Returns null when no row matches the key.
            it.programDao.get(programKey)?.let { program ->
                Program(
                    serverId = serverId,
                    programKey = program.programKey,
                    started = program.started,
                    publishedVersion = program.publishedVersion,
                    programUrl = ExtModuleFactory.forString(program.programUrls).fromJson(ProgramUrl::class.java)
                )
            }
        }
    }

    override fun getPrograms(serverId: String): List<Program> {
        return withTriggerDatabase(serverId) {
            // Each stored row becomes a Program, and its URL JSON is parsed once per row.
            it.programDao.getAll().map { program ->
                Program(
                    serverId = serverId,
                    programKey = program.programKey,
                    started = program.started,
                    publishedVersion = program.publishedVersion,
                    programUrl = ExtModuleFactory.forString(program.programUrls).fromJson(ProgramUrl::class.java)
                )
            }
        }
    }

    override fun updateProgram(serverId: String, programKey: String, started: Boolean) {
        withTriggerDatabase(serverId) {
            val dao = it.programDao
            // Only the started flag changes; the version and URLs stay as stored, and an unknown
            // key is a no-op.
            dao.get(programKey)?.let { program ->
                program.started = started
                dao.update(program)
            }
        }
    }
}
