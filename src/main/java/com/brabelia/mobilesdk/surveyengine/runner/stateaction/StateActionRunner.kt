package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState

/**
 * Executes engine behaviour for a given action at the current state.
 */
interface StateActionRunner {
  /**
   * Executes survey engine behaviour depending on the action and current state.
   *
   * @param context The SurveySession that holds all the survey state and current execution context
   * @param stateContext The current execution state
   * @param info Details of the action being run
   */
  fun run(context: SurveySession, stateContext: RunnerState, info: SurveyItem)
}
