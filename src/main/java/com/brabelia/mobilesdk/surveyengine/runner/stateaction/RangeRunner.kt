/*
 * Configures CheckAction for the range constraint, giving it a QuestionSkipAction's question id
 * and the RANGE type.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.ConstraintType
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionSkipAction

/**
 * Implements range behaviour of the engine.
 */
internal class RangeRunner : CheckAction<QuestionSkipAction>() {
  override fun extractValue(info: QuestionSkipAction): String = info.questionId
  override fun actionType(): ConstraintType = ConstraintType.RANGE
}
