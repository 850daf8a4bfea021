/*
 * Performs an unconditional jump. The execute method logs the target and delegates to the
 * companion jump, which sets the runner position to the given state. The procedure-return runner
 * also calls that companion directly.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.StateAction
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.utils.SdkLog

internal class JmpActionRunner : AbstractStateActionRunner<SurveyItem>() {
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: SurveyItem) {
        val action = info as StateAction

        SdkLog.logger.logVerbose("JmpAction ( state=${action.stateId} )")

        Companion.jump(engineContext, stateContext, action.stateId)
    }

    companion object {
        /**
         * This needs no action object or runner instance, so callers that already hold a state id
         * can use it.
         */
        fun jump(engineContext: SurveySession, stateContext: RunnerState, position: Int) {
            SdkLog.logger.logVerboseIndented("Jump ( state=$position )", 1)

            stateContext.position = position
        }
    }
}
