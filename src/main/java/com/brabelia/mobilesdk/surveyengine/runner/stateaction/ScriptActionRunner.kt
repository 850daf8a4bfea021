package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.FragmentAction
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.utils.SdkLog

/**
 * Runs the named script fragment; anything it throws propagates out of execute.
 */
internal class ScriptActionRunner : AbstractStateActionRunner() {
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: SurveyItem) {
        info as FragmentAction

        SdkLog.v("ScriptAction ( fragmentId=${info.fragmentId} )")

        engineContext.scriptManager.runFragment(info.fragmentId)
    }
}
