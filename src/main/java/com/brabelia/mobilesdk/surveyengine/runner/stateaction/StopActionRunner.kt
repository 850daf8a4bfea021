package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.NoOpAction
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.utils.SdkLog
import java.util.Date

internal class StopActionRunner : AbstractStateActionRunner() {
    @Suppress("UNUSED_VARIABLE")
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: SurveyItem) {
        val action = info as NoOpAction

        SdkLog.v("StopAction ( )")

        // The end date is set unless the runner is paused with no return state.
        if (!stateContext.isPaused || engineContext.pageStack.hasReturnState())
        {
            engineContext.responseControlManager.setEndDate(Date())
        }

        // The last page is always set to Internal_Stop, even when no end date is set.
        engineContext.responseControlManager.setLastPage("Internal_Stop")
    }
}
