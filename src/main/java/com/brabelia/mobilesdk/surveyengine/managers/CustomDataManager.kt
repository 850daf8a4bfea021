/*
 * Reads custom data values from a store and writes new ones through the session's data provider.
 * updateCustomData needs engineContext assigned first. It then re-reads every entry into the
 * store, which also marks each entry in the store's changeMap.
 */
package com.brabelia.mobilesdk.surveyengine.managers

import com.brabelia.mobilesdk.surveyengine.data.store.MapSurveyDataStore
import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore

class CustomDataManager(store: MapSurveyDataStore): ContextManager() {

    private val store: SurveyDataStore = store

    fun getValue(key: String): String? {
        return store.get(String::class.java, key)
    }

    fun updateCustomData(customData: Map<String, String?>) {
        val respondentGuid = engineContext.respondentManager.respondent.guid
        engineContext.surveyDataProvider.writeCustomData(respondentGuid, customData)

        // refresh custom data
        engineContext.surveyDataProvider.readCustomData(respondentGuid).forEach {
            store.set(it.key, it.value)
        }
    }

}
