/*
 * Configures CheckAction for the xss-safe constraint, giving it a QuestionHideAction's question id
 * and the XSS_SAFE type.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.ConstraintType
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionHideAction

/**
 * Implements xss safe behaviour of the engine.
 */
internal class XssSafeRunner : CheckAction<QuestionHideAction>() {
  override fun extractValue(info: QuestionHideAction): String = info.questionId
  override fun actionType(): ConstraintType = ConstraintType.XSS_SAFE
}
