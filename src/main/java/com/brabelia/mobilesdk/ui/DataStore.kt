/*
 * Keeps answer text per declaratorId for the UI: load seeds an entry from the session's response
 * manager, getValue parses it into the requested type, and setValue rewrites a loaded entry and
 * records it in modifiedByCode; setValue on a declarator that was never loaded does nothing.
 */
package com.brabelia.mobilesdk.ui

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain

class DataStore {

    private val pageDataByCode = linkedMapOf<String, DeclaratorPageData>()
    /**
     * Holds entries written through setValue, in order of first write; writing the same
     * declaratorId again keeps its original position.
     */
    internal val modifiedByCode = linkedMapOf<String, DeclaratorPageData>()

    fun <T> getValue(type: Class<T>, declarator: QuestionDomain): T? =
        if (pageDataByCode.containsKey(declarator.declaratorId)) {
            pageDataByCode[declarator.declaratorId]!!.readValue(type)
        } else {
            // A declarator that was never loaded reads as ValueConverter's parse of null text, and
            // nothing is stored for it.
            DeclaratorPageData(declarator, null).readValue(type)
        }

    fun load(engineContext: SurveySession, declarator: QuestionDomain) {
        val currentValue = engineContext.responseManager.getValue(String::class.java, declarator)
        val pageData = DeclaratorPageData(declarator, currentValue)
        pageDataByCode[declarator.declaratorId] = pageData
    }

    fun <T> setValue(type: Class<out T>, declarator: QuestionDomain, value: T?) {
        if (pageDataByCode.containsKey(declarator.declaratorId)) {
            val pageData = pageDataByCode[declarator.declaratorId]!!
            pageData.writeValue(type, value)
            modifiedByCode[declarator.declaratorId] = pageData
        }
    }

}
