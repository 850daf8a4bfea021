/*
 * Holds one global engine context around an EngineModule: configure replaces it, get returns it or
 * passes to SdkLog's throwError, and createSurveyEngine builds a new SurveySession over that
 * module on each call.
 */
package com.brabelia.mobilesdk.surveyengine

import com.brabelia.mobilesdk.utils.SdkLog

internal class EngineContext(val module: EngineModule) {
    companion object {
        var instance: EngineContext? = null
    }

    object EngineContextHolder {
        fun get(): EngineContext {
            return instance
                    ?: SdkLog.logger.throwError("EngineContextProvider is not configured. Please configure.")
        }

        fun configure(module: EngineModule) {
            instance = EngineContext(module)
        }
    }

    fun createSurveyEngine(): SurveySession {
        return SurveySession(module)
    }
}
