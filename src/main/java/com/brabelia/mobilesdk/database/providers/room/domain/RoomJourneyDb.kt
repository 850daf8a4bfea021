/*
 * Stores upload journeys for one server and moves each through a small upload lifecycle, with
 * every call running its DAO work inside withTriggerDatabase for the given serverId. insert adds a
 * journey as PENDING, and getPendingJourney hands due rows to the uploader. The uploader then
 * reports back through setUpdateProgress, setUpdateError or setUpdateSuccess. A successful row is
 * flagged deleted rather than removed, so it can be listed by getDeletedList and later removed by
 * cleanupJourney.
 */
package com.brabelia.mobilesdk.database.providers.room.domain

import com.brabelia.mobilesdk.core.framework.JsonService
import com.brabelia.mobilesdk.core.framework.extmodules.ExtModuleFactory
import com.brabelia.mobilesdk.core.framework.extmodules.wrapDate
import com.brabelia.mobilesdk.database.domain.JourneyDb
import com.brabelia.mobilesdk.database.externals.Journey
import com.brabelia.mobilesdk.database.providers.room.DbProvider
import com.brabelia.mobilesdk.database.providers.room.model.RoomJourneyModel
import com.brabelia.mobilesdk.surveyengine.UploadStatus
import com.google.gson.reflect.TypeToken
import java.util.Date

internal class RoomJourneyDb(provider: DbProvider) : TriggerTransactionRunner(provider), JourneyDb {

    /**
     * Retry cap handed to the pending query, so rows that have failed this often are no longer
     * offered for upload.
     */
    private val maxRetries = 5

    override fun cleanupJourney(serverId: String, guid: String) {
        withTriggerDatabase(serverId) { database ->
            val dao = database.journeyDao
            // Unlike the status updates, this passes true to get, which targets a row already
            // flagged by setUpdateSuccess; an unknown guid does nothing.
            dao.get(guid, true)?.let { dao.delete(it) }
        }
    }

    override fun getDeletedList(serverId: String): List<String> {
        return withTriggerDatabase(serverId) { database ->
            database.journeyDao.getDeleted().map { it.guid }
        }
    }

    override fun getPendingJourney(serverId: String): List<Journey> {
        return withTriggerDatabase(serverId) { database ->
            database.journeyDao.getPending(
                false,
                UploadStatus.PENDING.value,
                UploadStatus.ERROR.value,
                maxRetries,
                Date()
            ).map {
                // Records were stored by insert as JSON text and are parsed back into a
                // String-to-String map, so every value comes back as a string.
                val map: Map<String, String> = JsonService.gson.fromJson(
                    ExtModuleFactory.forString(it.value).json,
                    TypeToken.getParameterized(Map::class.java, String::class.java, String::class.java).type
                )
                Journey(guid = it.guid, hubId = it.hubId, customTableName = it.customTable, records = map)
            }
        }
    }

    override fun insert(serverId: String, journey: Journey) {
        withTriggerDatabase(serverId) {
            // A new journey is due at once, with nextUploadTime set to now and uploadRetry at 0.
            it.journeyDao.insert(
                RoomJourneyModel(
                    guid = journey.guid,
                    serverId = serverId,
                    hubId = journey.hubId,
                    customTable = journey.customTableName,
                    value = ExtModuleFactory.forObject(journey.records).toJson(),
                    uploadStatus = UploadStatus.PENDING.value,
                    lastUploadTime = Date(),
                    nextUploadTime = Date(),
                    uploadRetry = 0,
                    deleted = false
                )
            )
        }
    }

    override fun setUpdateError(serverId: String, guid: String) {
        withTriggerDatabase(serverId) { database ->
            val dao = database.journeyDao
            // A missing guid is silently ignored.
            dao.get(guid, false)?.let {
                it.uploadStatus = UploadStatus.ERROR.value
                it.uploadRetry++
                it.nextUploadTime = Date().wrapDate().plusMinutes(it.uploadRetry * 2)
                dao.update(it)
            }
        }
    }

    override fun setUpdateProgress(serverId: String, guid: String) {
        withTriggerDatabase(serverId) { database ->
            val dao = database.journeyDao
            dao.get(guid, false)?.let {
                it.uploadStatus = UploadStatus.IN_PROGRESS.value
                it.lastUploadTime = Date()
                dao.update(it)
            }
        }
    }

    override fun setUpdateSuccess(serverId: String, guid: String) {
        withTriggerDatabase(serverId) {
            val dao = it.journeyDao
            dao.get(guid, false)?.let { journey ->
                journey.uploadStatus = UploadStatus.SUCCESS.value
                // Success does not delete the row; it only flags it, leaving removal to
                // cleanupJourney.
                journey.markDeleted()
                dao.update(journey)
            }
        }
    }
}
