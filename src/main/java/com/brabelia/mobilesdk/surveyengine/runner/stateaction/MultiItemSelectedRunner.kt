/*
 * Configures CheckAction for the multi-item-selected constraint, giving it a QuestionFocusAction's
 * question id and the MULTI_ITEM_SELECTED type.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.ConstraintType
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionFocusAction

/**
 * Implements multi-item selected behaviour of the engine.
 */
internal class MultiItemSelectedRunner : CheckAction<QuestionFocusAction>() {
  override fun extractValue(info: QuestionFocusAction): String = info.questionId
  override fun actionType(): ConstraintType = ConstraintType.MULTI_ITEM_SELECTED
}
