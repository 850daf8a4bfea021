/*
 * Records a status: the item must be a StatusAction, and its status value is passed unchanged to
 * the response control manager, leaving the runner position and stacks untouched.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.StatusAction
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.utils.SdkLog

internal class StatusActionRunner : AbstractStateActionRunner<SurveyItem>() {
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: SurveyItem) {
        // Items that are not a StatusAction throw ClassCastException at this cast.
        info as StatusAction

        SdkLog.logger.logVerbose("StatusAction ( status=${info.status} )")

        engineContext.responseControlManager.setStatus(info.status)
    }
}
