/*
 * Configures CheckAction for the size constraint, giving it a QuestionShowAction's question id and
 * the SIZE type.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.ConstraintType
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionShowAction

/**
 * Implements size behaviour of the engine.
 */
internal class SizeRunner : CheckAction<QuestionShowAction>() {
  override fun extractValue(info: QuestionShowAction): String = info.questionId
  override fun actionType(): ConstraintType = ConstraintType.SIZE
}
