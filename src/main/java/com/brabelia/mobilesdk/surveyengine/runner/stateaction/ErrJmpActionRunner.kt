/*
 * Performs a conditional jump. When the history manager reports errors, the runner position is set
 * to the action's target state. Otherwise the position is left as it is, and the runner carries on
 * from wherever it already points.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.DefaultStateAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.StateAction
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.utils.SdkLog

internal class ErrJmpActionRunner : AbstractStateActionRunner<SurveyItem>() {
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: SurveyItem) {
        val action: StateAction = info as DefaultStateAction

        SdkLog.logger.logVerbose("ErrJmpAction ( state=${action.stateId} )")

        // Errors are read at execution time, so anything earlier steps recorded in the history
        // decides which branch is taken.
        val errorFlag = engineContext.historyManager.hasErrors()

        if (errorFlag) {
            SdkLog.logger.logVerboseIndented("ErrorJump ( state=${action.stateId} )", 1)
            stateContext.position = action.stateId
        } else {
            SdkLog.logger.logVerboseIndented("ErrorJump ( ErrorFlag=false )", 1)
        }
    }
}
