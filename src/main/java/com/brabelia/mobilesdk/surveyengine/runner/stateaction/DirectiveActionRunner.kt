/*
 * Handles a parameter directive. For the two back-button parameters, it records the directive
 * against the current runner position on the session's pending-items stack while an update is
 * pending. Otherwise it unwinds that stack down to the position. Other parameters are only logged.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.ActionParam
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.ParamAction
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.utils.SdkLog

internal class DirectiveActionRunner : AbstractStateActionRunner<SurveyItem>() {
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: SurveyItem) {
        // This smart cast throws ClassCastException if the item is not a ParamAction, so only that
        // item type may be routed to this runner.
        info as ParamAction

        SdkLog.logger.logVerbose("DirectiveAction ( type=${info.param} )")

        when (info.param) {
            ActionParam.ALLOW_BACK_BUTTON,
            ActionParam.NO_BACK_BUTTON -> {
                val position = stateContext.position

                if (engineContext.updatePending) {
                    engineContext.pendingItemsStack.push(position, info.param)
                } else {
                    engineContext.pendingItemsStack.popUntil(position)
                }
            }
            else -> {
                // Do nothing.
            }
        }
    }
}
