/*
 * Provides the one Gson instance that JsonString and JsonValue use, set up so that abstract survey
 * types are read through custom deserializers that each pick a concrete class. It also holds the
 * current SurveySession, stored by installEngineContext and read through engineContext, which
 * delegates to engineContextDelegate.
 */
package com.brabelia.mobilesdk.core.framework

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionBase
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.Constraint
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain
import com.brabelia.mobilesdk.utils.WeakDelegate
import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object JsonService {

    private val engineContextDelegate = WeakDelegate<SurveySession?>(null)

    internal var engineContext: SurveySession? by engineContextDelegate

    /**
     * registerTypeAdapter binds each deserializer to that exact class only, so a subclass passed
     * explicitly to Gson is read reflectively and does not come back to these deserializers.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(PostProcessingEnabler())
        .registerTypeAdapter(SurveyItem::class.java, StateActionInfoDeserializer())
        .registerTypeAdapter(QuestionBase::class.java, PageItemDeserializer())
        .registerTypeAdapter(QuestionDomain::class.java, DeclaratorInfoDeserializer())
        .registerTypeAdapter(Constraint::class.java, ConstraintInfoDeserializer())
        .registerTypeAdapter(Question2::class.java, DefaultQuestionItemDeserializer())
        .create()

    /**
     * Replaces any earlier session, and because this is a singleton object, every caller shares
     * that one value.
     */
    fun installEngineContext(engineContext: SurveySession) {
        this.engineContext = engineContext
    }
}
