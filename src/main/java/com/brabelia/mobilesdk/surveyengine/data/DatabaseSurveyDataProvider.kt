package com.brabelia.mobilesdk.surveyengine.data

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.surveyengine.RespondentStatus
import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore

class DatabaseSurveyDataProvider: SurveyDataProvider
{
    // Set by load(); every database call below is scoped by these two ids, so load() must run
    // before any read or write.
    private var serverId: String = ""
    private var surveyId: String = ""

    override fun load(serverId: String, surveyId: String) {
        this.serverId = serverId
        this.surveyId = surveyId
    }

    override fun readRespondent(guid: String): RespondentInfo {
        // A missing respondent row becomes a ScriptException rather than a null, so callers always
        // receive a RespondentInfo.
        val respondentData = DbContext.getInstance().respondent.getRespondent(
            serverId, surveyId, guid)
            ?: throw ScriptException("Invalid respondent GUID: " + guid)
        // surveyId comes from load(), not from the stored row.
        return RespondentInfo(surveyId, respondentData.guid, respondentData.sid)
    }

    override fun createRespondent(respondent: RespondentInfo) {
        DbContext.getInstance().respondent.createOrUpdate(
            serverId, surveyId, respondent.guid, respondent.sid)
    }

    override fun readCustomData(respondentGuid: String): Map<String,String> {
        return DbContext.getInstance().response.getCustomData(serverId, surveyId, respondentGuid)
    }

    override fun readRespondentValue(respondentGuid: String): Map<String,String> {
        return DbContext.getInstance().response.getRespondentValue(serverId, surveyId, respondentGuid)
    }

    override fun readResponse(respondentGuid: String): Map<String,String> {
        return DbContext.getInstance().response.getResponse(serverId, surveyId, respondentGuid)
    }

    override fun readResponseControl(respondentGuid: String): Map<String,String> {
        return DbContext.getInstance().response.getResponseControl(serverId, surveyId, respondentGuid)
    }

    override fun write(respondentGuid: String, status: RespondentStatus,
                       responseControlStore: SurveyDataStore,
                       responseStore: SurveyDataStore,
                       respondentValueStore: SurveyDataStore) {

        // Only each store's changeMap is written, meaning the keys set since load or
        // clearChangeMap. Values that were never changed are not rewritten.
        DbContext.getInstance().response.updateResponse(
            serverId, surveyId, respondentGuid,
            responseControlStore.changeMap, responseStore.changeMap
        )

        DbContext.getInstance().response.updateRespondentValue(
            serverId, surveyId, respondentGuid,
            respondentValueStore.changeMap
        )

        // The status update runs last, after both the response and the respondent value writes.
        DbContext.getInstance().respondent.updateStatus(
            serverId, surveyId, respondentGuid, status
        )
    }

    override fun writeCustomData(respondentGuid: String, customData: Map<String, String?>) {
        DbContext.getInstance().response.updateCustomData(
            serverId, surveyId, respondentGuid, customData
        )
    }
}
