/*
 * Returns from a called block. It restores loop state for the top loop context if there is one and
 * sets the position from the call stack's return state. It then pops the call entry, unwinds the
 * pending-items stack to that entry, and jumps to the popped state. With no start page context,
 * the stack is serialised before the pop. It is re-parsed if the pop emptied it while no update is
 * pending and the runner is not done.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.surveyengine.ActionType
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.NoOpAction
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.surveyengine.runner.StateRunner
import com.brabelia.mobilesdk.surveyengine.runner.stacks.StateStack
import com.brabelia.mobilesdk.utils.SdkLog

internal class ProcedureReturnActionRunner : AbstractStateActionRunner<SurveyItem>() {
    @Suppress("UNUSED_VARIABLE")
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: SurveyItem) {
        val action = info as NoOpAction

        SdkLog.logger.logVerbose("ProcedureReturn ()")

        val pageId = engineContext.callBlockStateStack.topLoopContext()
        if (pageId.isNotEmpty()) {
            engineContext.resumeManager.loadLoopStateFromForm(pageId)
        }

        // This is read before popId, so it comes from the entry about to be removed; the jump at
        // the end then overwrites the position with the popped state.
        stateContext.position = engineContext.callBlockStateStack.returnState()

        val isErrorTree = engineContext.responseControlManager.startPageContext.isNullOrEmpty()
        // The snapshot is taken before the pop, so the restore below can bring back the full
        // stack, including the returning entry.
        val pageContext = if (isErrorTree) StateStack.toFullString(engineContext.callBlockStateStack) else null

        val state = engineContext.callBlockStateStack.popId()
        engineContext.pendingItemsStack.popUntil(state)

        if (pageContext != null) {
            if (StateStack.toFullString(engineContext.callBlockStateStack).isEmpty() && !engineContext.updatePending && !stateContext.isDone) {
                engineContext.callBlockStateStack.parse(pageContext)
                engineContext.responseControlManager.setStartPageContext(pageContext)
            }
        }

        StateRunner.StateActionTable.actions[ActionType.JMP] as? JmpActionRunner
            ?: throw ScriptException(
                "Cannot cast action runner: Type=${ActionType.JMP}, Cast=${JmpActionRunner::class}"
            )

        JmpActionRunner.jump(engineContext, stateContext, state)
    }
}
