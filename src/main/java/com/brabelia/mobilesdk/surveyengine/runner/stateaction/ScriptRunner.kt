/*
 * Configures CheckAction for the script constraint, giving it a QuestionClearAction's question id
 * and the SCRIPT type.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.ConstraintType
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionClearAction

/**
 * Implements script behaviour of the engine.
 */
internal class ScriptRunner : CheckAction<QuestionClearAction>() {
  override fun extractValue(info: QuestionClearAction): String = info.questionId
  override fun actionType(): ConstraintType = ConstraintType.SCRIPT
}
