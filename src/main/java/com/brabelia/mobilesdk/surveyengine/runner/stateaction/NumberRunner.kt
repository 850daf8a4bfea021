/*
 * Configures CheckAction for the number constraint, giving it a QuestionAnswerAction's question id
 * and the NUMBER type.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.ConstraintType
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionAnswerAction

/**
 * Implements number behaviour of the engine.
 */
internal class NumberRunner : CheckAction<QuestionAnswerAction>() {
  override fun extractValue(info: QuestionAnswerAction): String = info.questionId
  override fun actionType(): ConstraintType = ConstraintType.NUMBER
}
