package com.brabelia.mobilesdk.database.providers.room.domain

import com.brabelia.mobilesdk.core.framework.JsonService
import com.brabelia.mobilesdk.core.framework.extmodules.extModule
import com.brabelia.mobilesdk.core.framework.extmodules.wrapDate
import com.brabelia.mobilesdk.database.domain.JourneyDb
import com.brabelia.mobilesdk.database.externals.Journey
import com.brabelia.mobilesdk.database.providers.room.DbProvider
import com.brabelia.mobilesdk.database.providers.room.model.RoomJourneyModel
import com.brabelia.mobilesdk.scripting.trigger.journey.JourneyStatusCodes
import com.google.gson.reflect.TypeToken
import java.util.Date

/**
 * Upload status codes used here: 1 is set on insert, 2 while uploading, 3 after a failed upload
 * and 4 after success.
 */
internal class RoomJourneyDb(provider: DbProvider) : TriggerTransactionRunner(provider), JourneyDb {

    private val maxRetries = 5

    /**
     * Does nothing when no row is found for the guid with the true flag.
     */
    override fun cleanupJourney(serverId: String, guid: String) {
        withTriggerDatabase(serverId) { database ->
            val dao = database.journeyDao
            dao.get(guid, true)?.let { dao.delete(it) }
        }
    }

    override fun getDeletedList(serverId: String): List<String> {
        return withTriggerDatabase(serverId) { database ->
            database.journeyDao.getDeleted().map { it.guid }
        }
    }

    override fun getPendingJourney(serverId: String): List<Journey> {
        // maxRetries and the current time go into the pending query along with statuses 1 and 3.
        return withTriggerDatabase(serverId) { database ->
            database.journeyDao.getPending(
                false,
                JourneyStatusCodes(1),
                JourneyStatusCodes(3),
                maxRetries,
                Date()
            ).map {
                // Records are stored as a JSON object. An explicit Map<String, String> type is
                // needed because generic types are erased at runtime.
                val map: Map<String, String> = JsonService.gson.fromJson(
                    it.value.extModule().json,
                    TypeToken.getParameterized(Map::class.java, String::class.java, String::class.java).type
                )
                Journey(guid = it.guid, hubId = it.hubId, customTableName = it.customTable, records = map)
            }
        }
    }

    override fun insert(serverId: String, journey: Journey) {
        withTriggerDatabase(serverId) {
            // A new journey starts in status 1 with no retries and no pending delete.
            it.journeyDao.insert(
                RoomJourneyModel(
                    guid = journey.guid,
                    databaseId = serverId,
                    hubId = journey.hubId,
                    customTable = journey.customTableName,
                    value = journey.records.extModule().toJson(),
                    uploadStatus = JourneyStatusCodes(1),
                    dateCreated = Date().wrapDate.toDate(),
                    dateChanged = Date().wrapDate.toDate(),
                    uploadRetry = 0,
                    deletePending = false
                )
            )
        }
    }

    override fun setUpdateError(serverId: String, guid: String) {
        withTriggerDatabase(serverId) { database ->
            val dao = database.journeyDao
            dao.get(guid, false)?.let {
                it.uploadStatus = JourneyStatusCodes(3)
                // The counter is raised before the delay is computed, so the backoff grows
                // linearly: retry 1 waits 2 minutes, retry 2 waits 4, retry 3 waits 6.
                it.uploadRetry++
                it.nextUploadTime = Date().wrapDate.plusMinutes(it.uploadRetry * 2)
                dao.update(it)
            }
        }
    }

    override fun setUpdateProgress(serverId: String, guid: String) {
        withTriggerDatabase(serverId) { database ->
            val dao = database.journeyDao
            dao.get(guid, false)?.let {
                it.uploadStatus = JourneyStatusCodes(2)
                // Records when this upload attempt started.
                it.lastUploadTime = Date()
                dao.update(it)
            }
        }
    }

    override fun setUpdateSuccess(serverId: String, guid: String) {
        withTriggerDatabase(serverId) {
            val dao = it.journeyDao
            dao.get(guid, false)?.let { journey ->
                journey.uploadStatus = JourneyStatusCodes(4)
                // The row is kept and flagged rather than deleted here.
                journey.markDeleted()
                dao.update(journey)
            }
        }
    }
}
