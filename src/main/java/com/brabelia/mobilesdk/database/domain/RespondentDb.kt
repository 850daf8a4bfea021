package com.brabelia.mobilesdk.database.domain

import com.brabelia.mobilesdk.database.externals.SurveyRespondent
import com.brabelia.mobilesdk.surveyengine.RespondentStatus

/**
 * Respondents are addressed by serverId, surveyId and guid together, and sid is stored alongside
 * at creation.
 */
interface RespondentDb {
    fun createOrUpdate(serverId: String, surveyId: String, guid: String, sid: String)

    /**
     * Update respondent status
     */
    fun updateStatus(serverId: String, surveyId: String, guid: String, status: RespondentStatus)

    fun cleanupRespondent(serverId: String, surveyId: String, guid: String)

    fun deleteRespondent(serverId: String, surveyId: String, guid: String)

    /**
     * Record update status to be progress
     */
    fun setUpdateProgress(serverId: String, surveyId: String, guid: String)

    /**
     * Record update status to be success
     */
    fun setUpdateSuccess(serverId: String, surveyId: String, guid: String)

    /**
     * Record update status to be error
     */
    fun setUpdateError(serverId: String, surveyId: String, guid: String)

    /**
     * Record update status to be pending
     */
    fun setUpdatePending(serverId: String, surveyId: String, guid: String)


    /**
     * Takes no guid, so it acts on every respondent of the survey rather than on one.
     */
    fun resetInProgressToUpload(serverId: String, surveyId: String)

    fun getDeletedRespondents(serverId: String, surveyId: String): List<SurveyRespondent>

    fun getPendingRespondents(serverId: String, surveyId: String): List<SurveyRespondent>

    /**
     * Returns null when no respondent matches all three keys.
     */
    fun getRespondent(serverId: String, surveyId: String, guid: String): SurveyRespondent?
}
