/*
 * Configures CheckAction for the required constraint, giving it a QuestionValidateAction's
 * question id and the REQUIRED type.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.ConstraintType
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionValidateAction

/**
 * Implements required behaviour of the engine.
 */
internal class RequiredRunner : CheckAction<QuestionValidateAction>() {
  override fun extractValue(info: QuestionValidateAction): String = info.questionId
  override fun actionType(): ConstraintType = ConstraintType.REQUIRED
}
