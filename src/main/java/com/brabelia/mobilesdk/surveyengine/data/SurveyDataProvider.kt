/*
 * Contract for loading and saving one survey's respondent data. load fixes the server and survey
 * scope, and each per-respondent read returns a map of keys to nullable text. write saves the
 * pending changes of three SurveyDataStore instances together with the respondent's status, and
 * custom data is written separately through writeCustomData.
 */
package com.brabelia.mobilesdk.surveyengine.data

import com.brabelia.mobilesdk.surveyengine.RespondentStatus
import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore

interface SurveyDataProvider {
    fun load(serverId: String, surveyId: String)
    fun readRespondent(guid: String): RespondentInfo
    fun createRespondent(respondent: RespondentInfo)
    fun readCustomData(respondentGuid: String): Map<String,String?>
    fun writeCustomData(respondentGuid: String, customData: Map<String,String?>)
    fun readResponse(respondentGuid: String): Map<String,String?>
    fun readResponseControl(respondentGuid: String): Map<String,String?>
    fun readRespondentValue(respondentGuid: String): Map<String,String?>
    fun write(respondentGuid: String, status: RespondentStatus,
              responseControlStore: SurveyDataStore,
              responseStore: SurveyDataStore,
              respondentValueStore: SurveyDataStore)
}
