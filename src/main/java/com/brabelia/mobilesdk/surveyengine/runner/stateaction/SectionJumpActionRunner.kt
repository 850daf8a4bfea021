/*
 * Jumps within a section. The execute method passes a JumpTarget's section id and state index to
 * the companion sectionJump, which also serves the loop runner's jumps. The jump is skipped while
 * the runner is paused or the history has errors. Otherwise the index moves one forward when an
 * update is pending and one back when not. It then maps to a section state or exit state.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.CommandCodes
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.JumpTarget
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.utils.SdkLog

internal class SectionJumpActionRunner : AbstractStateActionRunner<SurveyItem>() {
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: SurveyItem) {
        info as JumpTarget

        SdkLog.logger.logVerbose("SectionJmpAction ( section=${info.sectionId}, idx=${info.stateIndex} )")

        Companion.sectionJump(engineContext, stateContext, info.sectionId, info.stateIndex)
    }

    companion object {
        fun sectionJump(engineContext: SurveySession, stateContext: RunnerState, sectionId: Int, index: Int) {
            val errorFlag = engineContext.historyManager.hasErrors()

            // Returning early leaves the position unchanged, so a page display or a recorded error
            // holds the runner where it is.
            if (stateContext.isPaused || errorFlag) {
                SdkLog.logger.logVerboseIndented(
                    "SectionJump ( Break=${stateContext.isPaused}, ErrorFlag=$errorFlag, Redirect=,Skipping=NOT )",
                    1
                )

                return
            }

            val section = engineContext.surveyPackage.sections[sectionId]
            // Example: index 3 becomes 4 with an update pending and 2 without; if neither
            // CommandCodes value equals 2, that selects section.states[2].
            var newIndex = if (engineContext.updatePending) (index + 1) else (index - 1)

            // An empty section always resolves to its forward exit, whatever the index.
            val state = if (section.states.isNotEmpty()) {
                when {
                    newIndex == CommandCodes.codeOf(2) ->
                        section.states.last()
                    newIndex == CommandCodes.codeOf(1) ->
                        section.backwardExitStateId
                    // Indexes at or past the number of states go to the forward exit rather than
                    // reading out of bounds.
                    newIndex >= section.states.size ->
                        section.forwardExitStateId
                    else -> section.states[newIndex]
                }
            } else {
                section.forwardExitStateId
            }

            stateContext.position = state

            SdkLog.logger.logVerboseIndented(
                "\tSectionJump ( newIdx=$newIndex, state${stateContext.position}) )",
                1
            )
        }
    }
}
