/*
 * Calls a section by name. It first records the return state on the session's call stack, together
 * with the current loop path. It then resolves the section name to its id and jumps there through
 * SectionJumpActionRunner.sectionJump.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.TextConcat
import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.surveyengine.ActionType
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.actions.BlockCallAction
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.surveyengine.runner.StateRunner

/**
 * Implements block call behaviour of the engine.
 */
internal class SectionJumpRunner : AbstractStateActionRunner<BlockCallAction>() {
  override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: BlockCallAction) {
    val sectionName = info.blockName
    val returnStateId = info.returnStateId
    val returnBlockType = info.blockType
    val loopContext = engineContext.resumeManager.getLoopPath()

    // Push the return state onto the state stack
    engineContext.callBlockStateStack.push(returnStateId, returnBlockType, loopContext)

    // This check runs after the push. An unknown name throws ScriptException here rather than
    // leaving first to fail.
    if (engineContext.surveyPackage.sections.none { it.name == sectionName }) {
      throw ScriptException(TextConcat.concat("Cannot find section for name: ", sectionName))
    }

    // When several sections share a name, the first match is used.
    val sectionId = engineContext.surveyPackage.sections
      .first { it.name == sectionName }
      .id

    // Jump to the called section
    val actions = StateRunner.StateActionTable.actions[ActionType.S_JMP] as? SectionJumpActionRunner
      ?: throw ScriptException("Cannot cast action runner: Type=${ActionType.S_JMP}, Cast=${SectionJumpActionRunner::class}")

    SectionJumpActionRunner.sectionJump(engineContext, stateContext, sectionId, -1)
  }
}
