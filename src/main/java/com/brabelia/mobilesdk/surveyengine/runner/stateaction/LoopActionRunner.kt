/*
 * Advances a loop and picks one of four jumps. It fetches the section-jump runner from the shared
 * action table and looks up the loop question by id. It asks the resume manager to advance the
 * loop and maps the result through Numbers.ordinalOf. It then runs the matching back, loop-back,
 * loop-forward or forward jump action through that runner.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionReference
import com.brabelia.mobilesdk.core.Numbers
import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.surveyengine.ActionType
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.LoopJumpAction
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.surveyengine.runner.StateRunner
import com.brabelia.mobilesdk.utils.SdkLog

internal class LoopActionRunner : AbstractStateActionRunner<SurveyItem>() {
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: SurveyItem) {
        info as LoopJumpAction

        SdkLog.logger.logVerbose("LoopAction ( loopStmt=${info.loopId} )")

        // Uses the instance registered in the action table; a missing entry or one of another type
        // throws ScriptException before any loop state is advanced.
        val sectionJumpActionRunner = StateRunner.StateActionTable.actions[ActionType.S_JMP] as? SectionJumpActionRunner
            ?: throw ScriptException(
                "Cannot cast action runner: Type=${ActionType.S_JMP}, Cast=${SectionJumpActionRunner::class}"
            )

        val question = engineContext.questionManager.getQuestion(info.loopId)

        // Ordinals outside 0 to 3 match no branch, so no jump runs and the runner position keeps
        // whatever value it had.
        when (Numbers.ordinalOf(engineContext.resumeManager.advanceLoop(question as QuestionReference))) {
            0 -> sectionJumpActionRunner.run(engineContext, stateContext, info.backJumpAction)
            1 -> sectionJumpActionRunner.run(engineContext, stateContext, info.loopBackJumpAction)
            2 -> sectionJumpActionRunner.run(engineContext, stateContext, info.loopForwardJumpAction)
            3 -> sectionJumpActionRunner.run(engineContext, stateContext, info.forwardJumpAction)
        }
    }
}
