package com.brabelia.mobilesdk.surveyengine.managers

import com.brabelia.mobilesdk.surveyengine.data.store.MapSurveyDataStore
import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore
import java.util.Date

/**
 * Typed accessors over fixed session keys in the shared store.
 */
internal class SessionState(store: MapSurveyDataStore): ContextManager()
{
    private val store: SurveyDataStore = store

    fun getCallBlockState(): String?
    {
        return store.get(String::class.java, "callblockstate")
    }

    /**
     * Channels are read as Int, unlike the other values, which are strings.
     */
    fun getChannels(): Int?
    {
        return store.get(Int::class.java, "__channels__")
    }

    fun getLoopState(): String?
    {
        return store.get(String::class.java, "loopstate")
    }

    fun getNavigationState(): String?
    {
        return store.get(String::class.java, "navigationstate")
    }

    fun getStartPageContext(): String?
    {
        return store.get(String::class.java, "start_page_context")
    }

    fun getStatus(): String?
    {
        return store.get(String::class.java, "status")
    }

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

    fun setStatus(status: String?)
    {
        putAndTouch("status", status)
    }

    /**
     * Every write also stamps "last_touched" with the current time. Reads never change it.
     */
    private fun <T> putAndTouch(variableId: String, value: T)
    {
        store.set("last_touched", Date())
        store.set(variableId, value)
    }
}
