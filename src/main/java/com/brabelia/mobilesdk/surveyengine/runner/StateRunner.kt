/*
 * Runs survey states one after another, executing each state's actions in order, until the session
 * finishes or the runner state is left paused. It then saves the position, call-block, navigation
 * and loop state, and writes the three data stores through the survey data provider. Actions are
 * dispatched by ActionType through the companion StateActionTable, with DefaultActionRunner for
 * unmapped types. Runners steer the loop only through the shared RunnerState and SurveySession, so
 * a state whose actions neither move the position, pause nor finish is run again.
 */
package com.brabelia.mobilesdk.surveyengine.runner

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.surveyengine.ActionType
import com.brabelia.mobilesdk.surveyengine.RespondentStatus
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.managers.SessionState
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.runner.stacks.StateStack
import com.brabelia.mobilesdk.surveyengine.runner.stateaction.*
import com.brabelia.mobilesdk.utils.SdkLog

internal class StateRunner(private val engineContext: SurveySession) {
    fun runState(stateContext: RunnerState) {
        SdkLog.logger.logVerbose("*******************************************")
        // Direction is only logged: updatePending true reads as Forward, false as Backward.
        SdkLog.logger.logVerbose("*** IncomingState=${stateContext.position}, Direction=${if (engineContext.updatePending) "Forward" else "Backward"} ***")

        // clear the history log
        engineContext.historyManager.errorsByQuestion.clear()

        // finished and paused are rechecked only after a whole state, so a flag set by an action
        // takes effect once all of that state's actions have run.
        while (!engineContext.finished && !stateContext.paused) {
            // Get a state from questionnaire
            val stateIndex = stateContext.position
            val stateInfo = engineContext.surveyPackage.getState(stateIndex)

            SdkLog.logger.logVerbose("===================================")
            SdkLog.logger.logVerbose("StateBegin ( state=$stateIndex )")

            // execute state actions
            stateInfo.actions.forEach {
                StateActionTable.runAction(engineContext, stateContext, it)
            }
            SdkLog.logger.logVerbose("StateEnd ( state=$stateIndex )")

            // check if the survey is paused
            if (stateContext.paused) {
                // With a question page present and no missing ids, the run auto-resumes at
                // pageManager.resultCode; otherwise the loop ends with paused still true.
                if (engineContext.pageManager.questionPage != null &&
                    engineContext.pageManager.missingIds.isEmpty()
                ) {
                    stateContext.position = engineContext.pageManager.resultCode
                    stateContext.paused = false
                }
            }
        }

        // Save the recorded data to the storage via the survey data provider

        val responseControl: SessionState = engineContext.responseControlManager

        // These keys are saved whether the loop ended by finishing or by pausing, and before the
        // status check, so they are set even if that check throws.
        responseControl.putAndTouch("state", stateContext.position)
        responseControl.putAndTouch(
            "callblockstate",
            StateStack.toFullString(engineContext.callBlockStateStack)
        )
        responseControl.putAndTouch(
            "navigationstate",
            engineContext.pendingItemsStack.serialize()
        )
        responseControl.putAndTouch(
            "loopstate",
            engineContext.resumeManager.getLoopPath()
        )

        val status = responseControl.status
        // A null status, or one that fromValue maps to null, throws ScriptException before
        // anything reaches the data provider.
        val respondentStatus = status?.let { RespondentStatus.fromValue(it) }
            ?: throw ScriptException("Invalid respondent status value: $status")

        engineContext.module.surveyDataProvider.write(
            engineContext.respondentManager.respondent.guid,
            respondentStatus,
            responseControl.dataStore,
            engineContext.responseManager.dataStore,
            engineContext.respondentManager.store
        )
        // Change maps are cleared only after write returns; if write throws, they keep their
        // entries.
        responseControl.dataStore.clearChangeMap()
        engineContext.responseManager.dataStore.clearChangeMap()
        engineContext.respondentManager.store.clearChangeMap()
    }

    companion object StateActionTable {
        /**
         * Built once with the companion, so each runner instance is shared by every runAction
         * call.
         */
        val actions = createActions()

        fun runAction(
            engineContext: SurveySession,
            stateContext: RunnerState,
            item: SurveyItem
        ) {
            // Unmapped types get a new DefaultActionRunner on each call instead of a shared one.
            if (actions.containsKey(item.type)) {
                actions[item.type]!!.run(engineContext, stateContext, item)
            } else {
                DefaultActionRunner().run(engineContext, stateContext, item)
            }
        }

        private fun createActions(): Map<ActionType, StateActionRunner> {
            return mapOf(
                ActionType.STATUS to StatusActionRunner(),
                ActionType.JMP to JmpActionRunner(),
                ActionType.S_JMP to SectionJumpActionRunner(),
                ActionType.CALLBLOCK to SectionJumpRunner(),
                ActionType.SCRIPT to ScriptActionRunner(),
                ActionType.DISPLAY to DisplayActionRunner(),
                ActionType.PROC_RET to ProcedureReturnActionRunner(),
                ActionType.PRE_PROC to PreProcActionRunner(),
                ActionType.C_REQ to RequiredRunner(),
                ActionType.START to StartActionRunner(),
                ActionType.STOP to StopActionRunner(),
                ActionType.EXIT to ExitActionRunner(),
                ActionType.STORE to StoreAction(),
                ActionType.ERR_JMP to ErrJmpActionRunner(),
                ActionType.CND to ConditionRunner(),
                ActionType.DIRECTIVE to DirectiveActionRunner(),
                ActionType.C_NUM to NumberRunner(),
                ActionType.C_RG to RangeRunner(),
                ActionType.C_SIZE to SizeRunner(),
                ActionType.CHECK_XSS_SAFE to XssSafeRunner(),
                ActionType.CONTROL_MULTI_ITEMS_SELECTED to MultiItemSelectedRunner(),
                ActionType.LOOP to LoopActionRunner(),
                ActionType.V_SCRIPT to ScriptRunner()
            )
        }
    }
}
