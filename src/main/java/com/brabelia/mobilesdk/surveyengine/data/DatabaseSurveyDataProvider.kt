/*
 * Stores and fetches one survey's respondents, answers and custom data through the shared
 * DbContext singleton, scoped by the server and survey ids kept from load. load only records those
 * two ids and touches no storage. It must run before any read or write, because every other method
 * passes the two ids as the first arguments of each repository call. The write path passes on only
 * each store's changeMap, so keys not set since that store's last load or clearChangeMap are not
 * written.
 */
package com.brabelia.mobilesdk.surveyengine.data

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.surveyengine.RespondentStatus
import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore

class DatabaseSurveyDataProvider: SurveyDataProvider
{
    // Both ids are replaced, not merged, each time load runs.
    private var serverId: String = ""
    private var surveyId: String = ""

    override fun load(serverId: String, surveyId: String) {
        this.serverId = serverId
        this.surveyId = surveyId
    }

    // Throws ScriptException when the respondent repository returns no row for the guid. The
    // returned info carries this provider's surveyId, not one read from the row.
    override fun readRespondent(guid: String): RespondentInfo {
        val respondentData = DbContext.DbContextHolder.getInstance().getRespondent().getRespondent(
            serverId, surveyId, guid)
            ?: throw ScriptException("Invalid respondent GUID: " + guid)
        return RespondentInfo(surveyId, respondentData.guid, respondentData.sid)
    }

    override fun createRespondent(respondent: RespondentInfo) {
        DbContext.DbContextHolder.getInstance().getRespondent().createOrUpdate(
            serverId, surveyId, respondent.guid, respondent.sid)
    }

    override fun readCustomData(respondentGuid: String): Map<String,String?> {
        return DbContext.DbContextHolder.getInstance().getResponse().getCustomData(serverId, surveyId, respondentGuid)
    }

    override fun readRespondentValue(respondentGuid: String): Map<String,String?> {
        return DbContext.DbContextHolder.getInstance().getResponse().getRespondentValue(serverId, surveyId, respondentGuid)
    }

    override fun readResponse(respondentGuid: String): Map<String,String?> {
        return DbContext.DbContextHolder.getInstance().getResponse().getResponse(serverId, surveyId, respondentGuid)
    }

    override fun readResponseControl(respondentGuid: String): Map<String,String?> {
        return DbContext.DbContextHolder.getInstance().getResponse().getResponseControl(serverId, surveyId, respondentGuid)
    }

    // Makes three separate repository calls in fixed order: response and control changes, then
    // respondent values, then status. The stores' change maps are read here but not cleared.
    override fun write(respondentGuid: String, status: RespondentStatus,
                       responseControlStore: SurveyDataStore,
                       responseStore: SurveyDataStore,
                       respondentValueStore: SurveyDataStore) {

        DbContext.DbContextHolder.getInstance().getResponse().updateResponse(
            serverId, surveyId, respondentGuid,
            responseControlStore.changeMap, responseStore.changeMap
        )

        DbContext.DbContextHolder.getInstance().getResponse().updateRespondentValue(
            serverId, surveyId, respondentGuid,
            respondentValueStore.changeMap
        )

        DbContext.DbContextHolder.getInstance().getRespondent().updateStatus(
            serverId, surveyId, respondentGuid, status
        )
    }

    override fun writeCustomData(respondentGuid: String, customData: Map<String, String?>) {
        DbContext.DbContextHolder.getInstance().getResponse().updateCustomData(
            serverId, surveyId, respondentGuid, customData
        )
    }
}
