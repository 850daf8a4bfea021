/*
 * Validates one question's constraints of a single kind during a runner state step. The subclass
 * supplies the question id from the action info and the constraint type. execute looks the
 * question up and asks the value manager to validate each matching constraint, recording every
 * returned error in the history manager. An EmptyQuestion passes with no checks, and any other
 * lookup result stops the step with a ScriptException.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.surveyengine.ConstraintType
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.question.EmptyQuestion
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.utils.SdkLog
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState

abstract class CheckAction<T : SurveyItem> : AbstractStateActionRunner<T>() {
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: T) {
        val questionId = extractValue(info)
        val type = actionType()
        SdkLog.logger.logVerboseIndented("CheckAction: $type ( qid=$questionId )", 1)

        val questionItem = engineContext.questionManager.getQuestion(questionId)
        if (questionItem is Question2) {
            val checks = questionItem.findConstraints(type)
            // A failing constraint adds its own history error without stopping the loop, so one
            // question can collect several errors in one step.
            for (check in checks) {
                val error = engineContext.valueManager.validateConstraint(questionItem, check)
                if (error != null) {
                    engineContext.historyManager.addError(questionId, error)
                    SdkLog.logger.logVerboseIndented("Failed $type ( qid=$questionId )", 2)
                }
            }
        } else if (questionItem is EmptyQuestion) {
            //no constraints to check for this item type
        } else {
            // A null lookup result also ends here, because null is neither a Question2 nor an
            // EmptyQuestion.
            throw ScriptException("Invalid question item type: $questionId")
        }

    }

    abstract fun actionType() : ConstraintType

    abstract fun extractValue(info: T) : String
}
