/*
 * Runs a script fragment: the item must be a FragmentAction, and its fragment id is handed to the
 * session's script manager, while the runner position is not changed here.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.FragmentAction
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.utils.SdkLog

internal class ScriptActionRunner : AbstractStateActionRunner<SurveyItem>() {
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: SurveyItem) {
        info as FragmentAction

        SdkLog.logger.logVerbose("ScriptAction ( fragmentId=${info.fragmentId} )")

        // Any exception thrown by runCode is not caught here and propagates to whoever called
        // execute.
        engineContext.scriptManager.runCode(info.fragmentId)
    }
}
