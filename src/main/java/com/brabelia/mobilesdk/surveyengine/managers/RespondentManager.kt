/*
 * Sets up the respondent for a session, either reading an existing one by guid or creating a new
 * one with a random guid and a short id, then fills the data store with that respondent's saved
 * values. load must run before respondent is read, since that property is lateinit.
 */
package com.brabelia.mobilesdk.surveyengine.managers

import com.brabelia.mobilesdk.core.CoreContext.CoreContextAccessor
import com.brabelia.mobilesdk.exts.defaultDouble
import com.brabelia.mobilesdk.surveyengine.ReservedVariables
import com.brabelia.mobilesdk.surveyengine.data.RespondentInfo
import com.brabelia.mobilesdk.surveyengine.data.store.MapSurveyDataStore
import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore
import java.util.UUID
import kotlin.math.roundToInt

internal class RespondentManager(store: MapSurveyDataStore)
    : ContextManager()
{
    val store: SurveyDataStore = store
    lateinit var respondent: RespondentInfo
    private var idLength = 8

    fun load(respondentGuid: String?, respondentValues: Map<String, String>)
    {
        if (respondentGuid != null)
        {
            // load respondent from database
            respondent = engineContext.surveyDataProvider.readRespondent(respondentGuid)
        }
        else
        {
            // generate respondent
            val serverId = engineContext.serverId
            val surveyId = engineContext.surveyId
            val guid = UUID.randomUUID().toString()
            // uppercase letters 'A'..'Z'
            val sid = List(idLength) { ((Double.defaultDouble() * 25).roundToInt() + 65).toChar() }.joinToString("")
            respondent = RespondentInfo(surveyId, guid, sid)

            // register in data store
            val coreAdapter = CoreContextAccessor.requireInstance().path
            coreAdapter.createResponseFolder(serverId, surveyId, guid)

            // save new respondent
            engineContext.surveyDataProvider.createRespondent(respondent)
        }

        // load respondent values
        val respondentData = engineContext.surveyDataProvider.readRespondentValue(respondent.guid)
        store.load(respondentData)
        // Written after store.load, so the sid and guid replace any loaded values under these two
        // reserved keys.
        store.set(ReservedVariables.get(2), respondent.sid)
        store.set(ReservedVariables.get(3), respondent.guid)

        // load values from receipt
        for ((key, value) in respondentValues) {
            // Receipt values are set last and replace any earlier value with the same key,
            // including the two reserved ones.
            store.set(key, value)
        }
    }

    fun getValue(id: String): String? {
        return store.get(String::class.java, id)
    }

    fun setValue(id: String, value: String) {
        store.set(id, value)
    }
}
