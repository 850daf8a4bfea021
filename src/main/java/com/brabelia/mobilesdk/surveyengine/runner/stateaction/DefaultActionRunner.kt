/*
 * Handles an item that has no dedicated runner by only logging its type and the current position,
 * leaving the session and the runner state unchanged.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.actions.NoOpAction
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.utils.SdkLog

/**
 * Handles any action that has no associated action runner.
 */
internal class DefaultActionRunner : AbstractStateActionRunner<NoOpAction>() {
  override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: NoOpAction) {
    SdkLog.logger.noOp("Default Action triggered: Type: ${info.type} StateId: ${stateContext.position}")
  }
}
