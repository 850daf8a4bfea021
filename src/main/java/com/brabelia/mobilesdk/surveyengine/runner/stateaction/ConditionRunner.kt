/*
 * Evaluates a script condition and follows one of two jumps. The fragment id names a generated
 * script function whose Boolean result picks the true or false jump. That jump goes to the JMP
 * runner when it is a StateAction, or to the S_JMP runner when it is a JumpTarget.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.surveyengine.ActionType
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.actions.ConditionalJumpAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.JumpTarget
import com.brabelia.mobilesdk.surveyengine.packages.actions.StateAction
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.surveyengine.runner.StateRunner
import com.brabelia.mobilesdk.utils.SdkLog

/**
 * Implements condition expression behaviour of the engine.
 */
internal class ConditionRunner : AbstractStateActionRunner<ConditionalJumpAction>() {
  override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: ConditionalJumpAction) {
    SdkLog.logger.logVerbose("ConditionAction ( expression=" + info.fragmentId + " )")
    // For fragment id 12 the script run is runcode_12__().
    val script: String = "runcode_${info.fragmentId}__()"

    val result: Boolean = engineContext.scriptManager.scriptExecutor
      .runResult(Boolean::class.java, script)

    // Both runners are looked up before branching, so a missing or mistyped table entry throws
    // ScriptException even when its branch is not taken.
    val jmpActionRunner: JmpActionRunner = StateRunner.StateActionTable
      .actions[ActionType.JMP] as? JmpActionRunner
      ?: throw ScriptException("Cannot cast action runner: Type=${ActionType.JMP}, Cast=${JmpActionRunner::class}")

    val sectionJumpRunner: SectionJumpActionRunner = StateRunner.StateActionTable
      .actions[ActionType.S_JMP] as? SectionJumpActionRunner
      ?: throw ScriptException("Cannot cast action runner: Type=${ActionType.S_JMP}, Cast=${SectionJumpActionRunner::class}")

    if (result) {
      val jumpAction = info.trueJumpAction

      // A jump of any other kind, null included, does nothing.
      if (jumpAction is StateAction) {
        jmpActionRunner.run(engineContext, stateContext, jumpAction)
      } else if (jumpAction is JumpTarget) {
        sectionJumpRunner.run(engineContext, stateContext, jumpAction)
      }
    } else {
      val jumpAction = info.falseJumpAction

      if (jumpAction is StateAction) {
        jmpActionRunner.run(engineContext, stateContext, jumpAction)
      } else if (jumpAction is JumpTarget) {
        sectionJumpRunner.run(engineContext, stateContext, jumpAction)
      }
    }
  }
}
