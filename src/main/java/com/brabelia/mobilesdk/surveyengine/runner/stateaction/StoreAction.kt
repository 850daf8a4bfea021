/*
 * Clears the stored response of every declarator of the question named by a QuestionLinkAction,
 * but only when that question is a Question2, is currently visible and has cleanOnMasking set; in
 * every other case it does nothing.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionLinkAction
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.utils.SdkLog
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState

class StoreAction : AbstractStateActionRunner<SurveyItem>() {
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: SurveyItem) {
        // The cast is not checked against the declared SurveyItem type, so info of any other kind
        // throws ClassCastException.
        val storeAction = info as QuestionLinkAction
        SdkLog.logger.logVerboseIndented("StoreAction ( questionStmt=${storeAction.questionId} )", 1)
        // as? turns a lookup result that is not a Question2 into null, which skips the clearing.
        val questionItem: Question2? = engineContext.questionManager.getQuestion(storeAction.questionId) as? Question2

        if (questionItem != null && questionItem.isVisible(engineContext) && questionItem.cleanOnMasking) {
            for (declarator in questionItem.declarators) {
                engineContext.responseManager.clearValue(declarator.value)
            }
        }
    }
}
