/*
 * Stops the interview. The end time is recorded unless the runner is paused with an empty
 * call-block stack. In every case, the fixed marker Internal_Stop is then recorded as the first
 * question on the last displayed page.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.NoOpAction
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.utils.SdkLog
import java.util.Date

internal class StopActionRunner : AbstractStateActionRunner<SurveyItem>() {
    @Suppress("UNUSED_VARIABLE")
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: SurveyItem) {
        val action = info as NoOpAction

        SdkLog.logger.logVerbose("StopAction ( )")

        // Example: paused with no call entries skips the end time; paused inside a call, or not
        // paused at all, records it.
        if (!stateContext.isPaused || engineContext.callBlockStateStack.entries.isNotEmpty())
        {
            engineContext.responseControlManager.setInterviewEnd(Date())
        }

        engineContext.responseControlManager.setFirstQuestionOnLastPageDisplayed("Internal_Stop")
    }
}
