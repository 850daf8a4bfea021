/*
 * Contract for a script executor. load takes a session and generator code and may throw reflection
 * exceptions. run executes a script, and runResult returns a result typed by the given class.
 */
package com.brabelia.mobilesdk.scripting.surveyengine

import com.brabelia.mobilesdk.surveyengine.SurveySession
import java.lang.reflect.InvocationTargetException

interface ScriptExecutor {
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun load(engineContext: SurveySession, generatorCode: String)

    fun run(script: String)

    fun <T> runResult(type: Class<T>, script: String): T
}
