/*
 * Builds the engine's default services by registering a Rhino script executor and a
 * database-backed survey data provider in its own service locator. Both getters look their service
 * up by interface class on each access, so they return what initialize registered.
 */
package com.brabelia.mobilesdk.surveyengine

import android.app.Application
import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.scripting.surveyengine.ScriptExecutor
import com.brabelia.mobilesdk.scripting.surveyengine.rhino.RhinoExecutor
import com.brabelia.mobilesdk.surveyengine.data.DatabaseSurveyDataProvider
import com.brabelia.mobilesdk.surveyengine.data.SurveyDataProvider
import com.brabelia.mobilesdk.utils.ServiceLocator

internal class DefaultEngineModule: ServiceLocator(), EngineModule {
    override fun initialize(application: Application, setup: BrabeliaSDK.Setup) {
        register(ScriptExecutor::class.java, RhinoExecutor())
        register(SurveyDataProvider::class.java, DatabaseSurveyDataProvider())
    }

    override val scriptExecutor: ScriptExecutor
        get() = get(ScriptExecutor::class.java)

    override val surveyDataProvider: SurveyDataProvider
        get() = get(SurveyDataProvider::class.java)
}
