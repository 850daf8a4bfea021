/*
 * Exposes session state values kept in the survey data store under fixed keys. The getters read
 * those keys directly, while every setter goes through putAndTouch, which records the current time
 * under last_touched before it writes the value.
 */
package com.brabelia.mobilesdk.surveyengine.managers

import com.brabelia.mobilesdk.surveyengine.data.store.MapSurveyDataStore
import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore
import java.util.Date

internal class SessionState(store: MapSurveyDataStore): ContextManager()
{
    val dataStore: SurveyDataStore = store

    val callBlockState: String?
        get() = dataStore.get(String::class.java, "callblockstate")

    /**
     * Read as Int, unlike the other getters, which all read strings.
     */
    val channels: Int?
        get() = dataStore.get(Int::class.java, "__channels__")

    val loopState: String?
        get() = dataStore.get(String::class.java, "loopstate")

    val navigationState: String?
        get() = dataStore.get(String::class.java, "navigationstate")

    /**
     * Shares its key with setStartPageContext, so this returns whatever that setter last wrote.
     */
    val startPageContext: String?
        get() = dataStore.get(String::class.java, "start_page_context")

    val status: String?
        get() = dataStore.get(String::class.java, "status")

    fun setFirstQuestionOnLastPageDisplayed(questionId: String?)
    {
        putAndTouch("first_question_on_last_page_displayed", questionId)
    }

    fun setInterviewEnd(date: Date?)
    {
        putAndTouch("interview_end", date)
    }

    fun setInterviewStart(date: Date?)
    {
        putAndTouch("interview_start", date)
    }

    fun setStartPageContext(context: String?)
    {
        putAndTouch("start_page_context", context)
    }

    fun lastPageLocationId(): String? = dataStore.get(String::class.java, "last_page_location_id")

    fun saveLastPageLocationId(locationId: String) {
        putAndTouch("last_page_location_id", locationId)
    }

    fun setStatus(status: String?)
    {
        putAndTouch("status", status)
    }

    /**
     * The timestamp is written first, so it is already updated by the time the value itself is
     * stored.
     */
    fun <T> putAndTouch(variableId: String, value: T)
    {
        dataStore.set("last_touched", Date())
        dataStore.set(variableId, value)
    }
}
