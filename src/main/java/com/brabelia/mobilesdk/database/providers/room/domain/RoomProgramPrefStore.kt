/*
 * Stores per-program string preferences for a server by wrapping each operation in a small action
 * object that receives a RoomTriggerDatabase. Each public method builds one action and passes it,
 * with the server id, to the inherited withTriggerDatabase, whose result it returns. The actions
 * share no state; each fetches the program-preference DAO from the database it is given.
 */
package com.brabelia.mobilesdk.database.providers.room.domain

import com.brabelia.mobilesdk.database.domain.ProgramPrefDb
import com.brabelia.mobilesdk.database.providers.room.DbProvider
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramPrefDao
import com.brabelia.mobilesdk.database.providers.room.model.RoomProgramPrefModel

/**
 * Room-backed [ProgramPrefDb] that keeps program preferences in the trigger database of a server.
 */
internal class RoomProgramPrefStore(
    provider: DbProvider
) : TriggerTransactionRunner(provider), ProgramPrefDb {

    /**
     * Reading can write: a missing key is stored with defValue. For example, a first call with
     * default "a" returns and stores "a", and a later call with default "b" still returns "a".
     */
    override fun getPref(
        serverId: String,
        programKey: String,
        key: String,
        defValue: String?
    ): String? =
        withTriggerDatabase(
            serverId,
            GetOrInsertPrefAction(
                programId = programKey,
                keyName = key,
                defValue = defValue
            )
        )

    /**
     * Writes the value whatever entry already exists; a null value is passed to the DAO as null
     * rather than removing the key.
     */
    override fun createOrUpdate(
        serverId: String,
        programKey: String,
        key: String,
        value: String?
    ) =
        withTriggerDatabase(
            serverId,
            UpsertPrefAction(
                programId = programKey,
                keyName = key,
                value = value
            )
        )


    /**
     * Removes every preference the DAO lists for the program on that server.
     */
    override fun deletePrefs(serverId: String, programKey: String) =
        withTriggerDatabase(serverId, DeletePrefsAction(programKey))


    /**
     * Returns the stored value, or stores the default value and returns it when no preference exists.
     */
    private class GetOrInsertPrefAction(
        private val programId: String,
        private val keyName: String,
        private val defValue: String?,
    ) : (RoomTriggerDatabase) -> String? {
        override fun invoke(db: RoomTriggerDatabase): String? {
            val dao: RoomProgramPrefDao = db.getProgramPrefDao()
            val prefModel = dao.get(programId, keyName)
            // A found row wins even when its value is null, since only a missing row leads to the
            // insert.
            if (prefModel != null) return prefModel.value

            dao.insert(
                RoomProgramPrefModel(
                    programKey = programId,
                    key = keyName,
                    value = defValue
                )
            )
            return defValue
        }
    }

    /**
     * Inserts the preference or replaces an existing one.
     */
    private class UpsertPrefAction(
        private val programId: String,
        private val keyName: String,
        private val value: String?,
    ) : (RoomTriggerDatabase) -> Unit {
        override fun invoke(roomTriggerDb: RoomTriggerDatabase) {
            val dao = roomTriggerDb.getProgramPrefDao()
            dao.replace(
                RoomProgramPrefModel(
                    programKey = programId,
                    key = keyName,
                    value = value
                )
            )
        }
    }

    private class DeletePrefsAction(
        private val programId: String
    ) : (RoomTriggerDatabase) -> Unit {
        override fun invoke(roomTriggerDb: RoomTriggerDatabase) {
            val dao = roomTriggerDb.getProgramPrefDao()
            // Rows are fetched first and then deleted one at a time, so an empty list deletes
            // nothing.
            dao.getAll(programId).forEach {
                dao.delete(it)
            }
        }
    }
}
