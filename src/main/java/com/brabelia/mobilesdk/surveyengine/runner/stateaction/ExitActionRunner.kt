/*
 * Ends the session: after checking that the item is a NoOpAction and logging, it calls
 * markFinished on the session and leaves the runner position untouched.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.NoOpAction
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.utils.SdkLog

internal class ExitActionRunner : AbstractStateActionRunner<SurveyItem>() {
    @Suppress("UNUSED_VARIABLE")
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: SurveyItem) {
        // The variable is unused, but the cast still throws ClassCastException for any item that
        // is not a NoOpAction.
        val action = info as NoOpAction

        SdkLog.logger.logVerbose("ExitAction ( )")

        engineContext.markFinished()
    }
}
