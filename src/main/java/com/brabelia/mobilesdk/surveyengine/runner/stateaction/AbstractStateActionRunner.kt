/*
 * Gives each runner a typed execute. The final run casts the incoming item to the subclass's item
 * type without a runtime check, so callers must pass the matching item.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState

/**
 * The base action runner for all categories of actions.
 */
abstract class AbstractStateActionRunner<Info : SurveyItem> : StateActionRunner {
  abstract fun execute(engineContext: SurveySession, stateContext: RunnerState, info: Info)

  @Suppress("UNCHECKED_CAST")
  final override fun run(context: SurveySession, stateContext: RunnerState, info: SurveyItem) {
    execute(context, stateContext, info as Info)
  }
}
