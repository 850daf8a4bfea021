/*
 * Pre-processing step for a question: it only checks that the item is a QuestionIdAction and logs
 * its question id, changing no session or runner state.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionIdAction
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.utils.SdkLog

internal class PreProcActionRunner : AbstractStateActionRunner<SurveyItem>() {
    @Suppress("UNUSED_VARIABLE")
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: SurveyItem) {
        // The variable is unused, but the cast still throws ClassCastException for any other item
        // type.
        val action = info as QuestionIdAction

        SdkLog.logger.logVerbose("PreProcAction ( questionStmt=${action.questionId} )")
    }
}
