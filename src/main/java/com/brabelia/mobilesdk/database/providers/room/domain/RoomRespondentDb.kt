/*
 * Stores and changes survey respondents in Room databases, opening the database for the given
 * server and survey id through withSurveyDatabase in each method. A respondent row starts with
 * upload status NONE and can then be set to PENDING, IN_PROGRESS, SUCCESS or ERROR by the
 * setUpdate methods. An error raises the retry count and pushes nextUploadTime back, and
 * resetInProgressToUpload returns stale IN_PROGRESS rows to PENDING. markDeleted rows are listed
 * by getDeletedRespondents and removed from the table by cleanupRespondent.
 */
package com.brabelia.mobilesdk.database.providers.room.domain

import com.brabelia.mobilesdk.core.framework.extmodules.wrapDate
import com.brabelia.mobilesdk.database.domain.RespondentDb
import com.brabelia.mobilesdk.database.externals.SurveyRespondent
import com.brabelia.mobilesdk.database.providers.room.DbProvider
import com.brabelia.mobilesdk.database.providers.room.model.Respondent
import com.brabelia.mobilesdk.surveyengine.RespondentStatus
import com.brabelia.mobilesdk.surveyengine.UploadStatus
import java.util.Date

internal class RoomRespondentDb (provider: DbProvider) : SurveyTransactionRunner(provider), RespondentDb {

    /**
     * Maps a Room row to SurveyRespondent; the !! throw if a stored status or upload status number
     * has no matching enum value.
     */
    private fun toSurveyRespondent(respondent: Respondent) = SurveyRespondent(
            respondent.guid,
            respondent.sid,
            RespondentStatus.fromValue(respondent.status)!!,
            UploadStatus.fromValue(respondent.uploadStatus)!!,
            respondent.lastUploadTime,
            respondent.nextUploadTime,
            respondent.uploadRetry,
            respondent.deleted
        )

    /**
     * Retry limit handed to the pending query together with the current time.
     */
    private val maxAttempts = 5

    override fun getRespondent(serverId: String, surveyId: String, guid: String)
        = withSurveyDatabase(serverId, surveyId) {
                // Yields null when no row matches, which the let below passes through unchanged.
                val roomRespondent = it.getRespondentDao()
                    .get(guid, false)
                roomRespondent?.let { respondent ->
                    toSurveyRespondent(respondent)
                }
            }

    override fun createOrUpdate(serverId: String, surveyId: String, guid: String, sid: String)
        = withSurveyDatabase(serverId, surveyId) {
                // Uses the one-argument lookup, unlike the other methods; an existing row only
                // gets its sid replaced, keeping its status, upload state, times and retry count.
                val roomRespondent = it.getRespondentDao().get(guid)
                if (roomRespondent != null) {
                    roomRespondent.sid = sid
                    it.getRespondentDao().update(roomRespondent)
                } else {
                    // New rows start INCOMPLETE with upload status NONE, both upload times set to
                    // now, zero retries and not deleted.
                    val newRespondent = Respondent(
                        guid,
                        sid,
                        RespondentStatus.INCOMPLETE.value,
                        UploadStatus.NONE.value,
                        Date(),
                        Date(),
                        0,
                        deleted = false)
                    it.getRespondentDao().insert(newRespondent)
                }
            }

    override fun getPendingRespondents(serverId: String, surveyId: String)
        = withSurveyDatabase(serverId, surveyId) {
                // Rows in PENDING and in ERROR are both requested, so failed uploads come back
                // once the query accepts them under the retry limit and the current time.
                it.getRespondentDao()
                    .getPending(false, UploadStatus.PENDING.value, UploadStatus.ERROR.value, maxAttempts, Date())
                    .map { toSurveyRespondent(it) }
            }

    override fun getDeletedRespondents(serverId: String, surveyId: String)
        = withSurveyDatabase(serverId, surveyId) {
                it.getRespondentDao()
                    .getAll(true)
                    .map { toSurveyRespondent(it) }
            }

    override fun updateStatus(serverId: String, surveyId: String, guid: String, status: RespondentStatus)
        = withSurveyDatabase(serverId, surveyId) {
                // An unknown guid is ignored without error; the setUpdate methods and
                // deleteRespondent below follow the same pattern.
                val response = it.getRespondentDao().get(guid, false)
                if (response != null) {
                    response.status = status.value
                    it.getRespondentDao().update(response)
                }
            }

    override fun setUpdatePending(serverId: String, surveyId: String, guid: String)
        = withSurveyDatabase(serverId, surveyId) {
            val response = it.getRespondentDao().get(guid, false)
            if (response != null) {
                response.uploadStatus = UploadStatus.PENDING.value
                it.getRespondentDao().update(response)
            }
        }

    override fun setUpdateProgress(serverId: String, surveyId: String, guid: String)
        = withSurveyDatabase(serverId, surveyId) {
            val response = it.getRespondentDao().get(guid, false)
            if (response != null) {
                response.uploadStatus = UploadStatus.IN_PROGRESS.value
                // Records when this upload attempt started.
                response.lastUploadTime = Date()
                it.getRespondentDao().update(response)
            }
        }

    override fun resetInProgressToUpload(serverId: String, surveyId: String)
        = withSurveyDatabase(serverId, surveyId) { database ->
            val dao = database.getRespondentDao()
            // Uploads still in progress since before this point are queued again
            val inProgressEligible = Date().wrapDate().plusMinutes(-5)
            // Example: called at 12:00, the cutoff is 11:55, and each row the query returns for
            // that cutoff goes back to PENDING.
            dao
                .getResetInProgressEligible(UploadStatus.IN_PROGRESS.value, inProgressEligible)
                .forEach { respondent ->
                    respondent.uploadStatus = UploadStatus.PENDING.value
                    dao.update(respondent)
                }
        }

    override fun setUpdateSuccess(serverId: String, surveyId: String, guid: String)
        = withSurveyDatabase(serverId, surveyId) {
            val response = it.getRespondentDao().get(guid, false)
            if (response != null) {
                response.uploadStatus = UploadStatus.SUCCESS.value
                // Success also marks the row deleted through markDeleted, so the row stays in the
                // table until cleanupRespondent removes it.
                response.markDeleted()
                it.getRespondentDao().update(response)
            }
        }

    override fun setUpdateError(serverId: String, surveyId: String, guid: String)
        = withSurveyDatabase(serverId, surveyId) {
            val response = it.getRespondentDao().get(guid, false)
            if (response != null) {
                response.uploadStatus = UploadStatus.ERROR.value
                // The retry count is raised before the delay is computed, so the delay grows
                // linearly: the first error waits 2 minutes, the third 6.
                response.uploadRetry += 1
                response.nextUploadTime = Date().wrapDate().plusMinutes(response.uploadRetry * 2)
                it.getRespondentDao().update(response)
            }
        }

    /**
     * Block body, so the result of withSurveyDatabase is discarded and the method returns Unit.
     */
    override fun cleanupRespondent(serverId: String, surveyId: String, guid: String) {
        withSurveyDatabase(serverId, surveyId) {

            // Removes the row from the table, and only when the lookup with true finds it.
            it.getRespondentDao().get(guid, true)?.let { respondent ->
                it.getRespondentDao().delete(respondent)
            }
        }
    }

    override fun deleteRespondent(serverId: String, surveyId: String, guid: String)
        = withSurveyDatabase(serverId, surveyId) {
        val response = it.getRespondentDao().get(guid, false)

        if (response != null) {
            // Marks the row deleted instead of removing it, leaving the removal to
            // cleanupRespondent.
            response.markDeleted()
            it.getRespondentDao().update(response)
        }
    }
}
