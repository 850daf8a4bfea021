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

/**
 * Returns from a procedure by resuming the current page, popping the return stack and jumping to
 * the popped state.
 */
internal class ProcedureReturnActionRunner : AbstractStateActionRunner() {
    @Suppress("UNUSED_VARIABLE")
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: SurveyItem) {
        val action = info as NoOpAction

        SdkLog.v("ProcedureReturn ()")

        val pageId = engineContext.pageStack.currentPageId()
        // An empty page id means there is no page to resume.
        if (pageId.isNotEmpty()) {
            engineContext.resumeManager.resume(pageId)
        }

        // This position is replaced by the jump at the end to the popped state.
        stateContext.position = engineContext.pageStack.returnState()

        // With no stored start page context, the whole return stack is snapshotted before the pop.
        val isErrorTree = engineContext.sessionData.startPageContext().isNullOrEmpty()
        val pageContext = if (isErrorTree) StateStack.toFullString(engineContext.returnStack) else null

        val state = engineContext.returnStack.popId()
        engineContext.stateTracker.record(state)

        if (pageContext != null) {
            // Restores the snapshot only if the pop emptied the stack, no update is pending and
            // the runner is not done.
            if (StateStack.toFullString(engineContext.returnStack).isEmpty() && !engineContext.updatePending && !stateContext.isDone) {
                engineContext.returnStack.parse(pageContext)
                engineContext.sessionData.put("start_page_context", pageContext)
            }
        }

        // Fails with ScriptException unless the table's JMP entry is a JmpActionRunner.
        StateRunner.StateActionTable.actions[ActionType.JMP] as? JmpActionRunner
            ?: throw ScriptException(
                "Cannot cast action runner: Type=${ActionType.JMP}, Cast=${JmpActionRunner::class}"
            )

        JmpActionRunner.jump(engineContext, stateContext, state)
    }
}
