/*
 * Reads and writes one respondent's stored data (custom data, respondent values, responses and
 * response controls) for a given server, survey and respondent. Every method runs its DAO work
 * inside withResponseDatabase, which hands it the database for those three ids. Reads turn DAO
 * key/value rows into maps. Writes either replace row by row or delete the incoming keys and then
 * insert them again.
 */
package com.brabelia.mobilesdk.database.providers.room.domain

import com.brabelia.mobilesdk.database.domain.ResponseDb
import com.brabelia.mobilesdk.database.providers.room.DbProvider
import com.brabelia.mobilesdk.database.providers.room.model.CustomDataEntity
import com.brabelia.mobilesdk.database.providers.room.model.Response
import com.brabelia.mobilesdk.database.providers.room.model.RoomKeyValueModel
import com.brabelia.mobilesdk.database.providers.room.model.ResponseControl

internal class RoomResponseRepository(provider: DbProvider)
    : ResponseTransactionRunner(provider), ResponseDb {

    override fun getCustomData(serverId: String, surveyId: String, respondentGuid: String,
                               key: String) =
            withResponseDatabase(serverId, surveyId, respondentGuid) { database ->
                database.customDataDao.get(key)
            }

    /**
     * Rows become a key-to-value map; if two rows share a key, associateBy keeps the later one, so
     * rows ("a","1") then ("a","2") give {a=2}.
     */
    override fun getCustomData(serverId: String, surveyId: String, respondentGuid: String) =
            withResponseDatabase(serverId, surveyId, respondentGuid) { database ->
                database.customDataDao.getAll().associateBy({ it.key }, { it.value })
            }

    /**
     * Built the same way as the full custom data map, from the DAO's respondent value rows.
     */
    override fun getRespondentValue(serverId: String, surveyId: String, respondentGuid: String) =
            withResponseDatabase(serverId, surveyId, respondentGuid) { database ->
                database.responseDao.getRespondentValue().associateBy({ it.key }, { it.value })
            }

    override fun getResponse(serverId: String, surveyId: String, respondentGuid: String) =
            withResponseDatabase(serverId, surveyId, respondentGuid) { database ->
                database.responseDao.getResponse().associateBy({ it.key }, { it.value })
            }

    override fun getResponseControl(serverId: String, surveyId: String, respondentGuid: String) =
            withResponseDatabase(serverId, surveyId, respondentGuid) { database ->
                database.responseDao.getResponseControl().associateBy({ it.key }, { it.value })
            }

    override fun updateCustomData(serverId: String, surveyId: String, respondentGuid: String,
                                  customData: Map<String, String?>) {
        withResponseDatabase(serverId, surveyId, respondentGuid) { database ->
            val dao = database.customDataDao
            // Each non-null entry is written through replace, and entries not in the map are left
            // as they are.
            customData.forEach { (key, value) ->
                value ?: return@forEach
                dao.replace(CustomDataEntity(key, value))
            }
        }
    }

    override fun updateRespondentValue(serverId: String, surveyId: String, respondentGuid: String,
                                       respondentValue: Map<String, String?>) {
        withResponseDatabase(serverId, surveyId, respondentGuid) { database ->
            val dao = database.responseDao
            // Only the incoming keys are passed for deletion, so rows for those keys are cleared
            // before the insert loop. Unlike updateCustomData, null values are then inserted as
            // they come.
            dao.deleteRespondentValue(respondentValue.backingList)
            respondentValue.forEach { (key, value) ->
                dao.insertRespondentValue(RoomKeyValueModel(key, value))
            }
        }
    }

    override fun updateResponse(serverId: String, surveyId: String, respondentGuid: String,
                                responseControl: Map<String, String?>, response: Map<String, String?>) {
        withResponseDatabase(serverId, surveyId, respondentGuid) { database ->
            val dao = database.responseDao
            // Both deletes run before any insert, so each key in either map is cleared first and
            // then inserted again, nulls included.
            dao.deleteResponseControls(responseControl.backingList)
            dao.deleteResponses(response.backingList)
            responseControl.forEach { (key, value) ->
                dao.insertResponseControl(ResponseControl(key, value))
            }
            response.forEach { (key, value) ->
                dao.insertResponse(Response(key, value))
            }
        }
    }

    // The map's keys as a list
    private val <T> Map<T, *>.backingList get() = mapTo(ArrayList(size)) { it.key }
}
