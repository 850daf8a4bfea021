/*
 * Starts an interview. It marks the runner state done and resets both the call-block stack and the
 * pending-items stack by loading them from empty text. It then records the current time as the
 * interview start.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.NoOpAction
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.utils.SdkLog
import java.util.Date

internal class StartActionRunner : AbstractStateActionRunner<SurveyItem>() {
    @Suppress("UNUSED_VARIABLE")
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: SurveyItem) {
        val action = info as NoOpAction

        SdkLog.logger.logVerbose("StartAction ( )")

        // The procedure-return runner checks isDone and does not re-parse a saved call stack once
        // this flag is set.
        stateContext.markDone()

        // Both stacks are restored from empty content.
        engineContext.callBlockStateStack.parse("")
        engineContext.pendingItemsStack.load("")

        engineContext.responseControlManager.setInterviewStart(Date())
    }
}
