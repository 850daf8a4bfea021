package com.brabelia.mobilesdk.surveyengine.managers

import com.brabelia.mobilesdk.surveyengine.SurveySession

open class ContextManager {
    /**
     * Reading this before initialize() throws UninitializedPropertyAccessException.
     */
    @set:JvmName("assignEngineContext")
    lateinit var engineContext: SurveySession

    // Binds the manager to the engine context; subclasses reset their state here
    open fun setEngineContext(engineContext: SurveySession) {
        this.engineContext = engineContext
    }
}
