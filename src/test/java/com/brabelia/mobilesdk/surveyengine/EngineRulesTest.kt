/*
 * Checks the survey engine rules without a frame. Constraints are parsed from package JSON with
 * Gson and fed to the validators' check helpers. State actions are parsed from their type codes
 * into action classes. StateStack and DirectiveStack are checked for what survives serializing and
 * reading back.
 */
package com.brabelia.mobilesdk.surveyengine

import com.brabelia.mobilesdk.core.framework.JsonService
import com.brabelia.mobilesdk.surveyengine.packages.StateInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.ConditionalJumpAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.DefaultStateAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.JumpTarget
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionSkipAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionValidateAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.StateAction
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.Constraint
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.DecimalConstraint
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.NumericRangeConstraint
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.WidthConstraint
import com.brabelia.mobilesdk.surveyengine.runner.stacks.DirectiveStack
import com.brabelia.mobilesdk.surveyengine.runner.stacks.StateStack
import com.brabelia.mobilesdk.surveyengine.validators.MaxLengthValidator
import com.brabelia.mobilesdk.surveyengine.validators.NumericValidator
import com.brabelia.mobilesdk.surveyengine.validators.RangeValidator
import com.brabelia.mobilesdk.surveyengine.validators.RequiredValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the survey run rests on: constraint checks, state actions as read from a package, the runner's stacks. */
class EngineRulesTest {
    /**
     * Parses through the shared Gson instance. Parsing as the base type and then casting checks
     * that the type code picks the subclass.
     */
    private inline fun <reified T> parse(json: String): T = JsonService.gson.fromJson(json, T::class.java)

    @Test
    fun validationRulesJudgeAnswers() {
        val range = parse<Constraint>("""{"t":5,"min":0,"max":120,"minInc":true,"maxInc":false}""") as NumericRangeConstraint
        assertEquals(ConstraintType.RANGE, range.type)
        // min is inclusive and max exclusive, so 0 passes while 120 and -0.5 fail; null passes
        // because there is no value to check.
        assertTrue(RangeValidator.RangeMessages.isInRange(range, 0.0))
        assertFalse(RangeValidator.RangeMessages.isInRange(range, 120.0))
        assertFalse(RangeValidator.RangeMessages.isInRange(range, -0.5))
        assertTrue(RangeValidator.RangeMessages.isInRange(range, null))

        // precision 5, scale 2: 1 = not a number, 2 = too many integer digits, 3 = too many decimals, 4 = valid
        val decimal = parse<Constraint>("""{"t":4,"prec":5,"scale":2}""") as DecimalConstraint
        // "1234.5" has 4 integer digits, above the 3 allowed by precision 5 minus scale 2.
        // "12.345" has 3 decimals. The sign of "-123.45" is not counted, and null passes.
        assertEquals(listOf(1, 2, 3, 4, 4), listOf("abc", "1234.5", "12.345", "-123.45", null)
            .map { NumericValidator.NumericMessages.validateNumber(decimal, it) })

        val width = parse<Constraint>("""{"t":6,"w":3}""") as WidthConstraint
        // The width limit is inclusive: 3 characters pass and 4 fail.
        assertTrue(MaxLengthValidator.MaxLengthChecks.isWithinLimit(width, "abc"))
        assertFalse(MaxLengthValidator.MaxLengthChecks.isWithinLimit(width, "abcd"))

        // An empty string counts as no value, the same as null.
        assertFalse(RequiredValidator.RequiredMessages.hasValue(""))
        assertFalse(RequiredValidator.RequiredMessages.hasValue(null))
    }

    @Test
    fun stateActionsAreReadByTheirCodesAndTheRunnerStacksRoundTrip() {
        // Each "t" code selects an action class, and the nested trueJmpAc and falseJmpAc objects
        // are parsed the same way.
        val state = parse<StateInfo>("""{"ac":[{"t":8,"qid":"q"},{"t":17,"qid":"q"},{"t":13,"id":1},{"t":1,"id":6},
            {"t":2,"secId":0,"sIdx":1},{"t":14,"fid":7,"trueJmpAc":{"t":1,"id":3},"falseJmpAc":{"t":2,"secId":1,"sIdx":0}}]}""")
        assertEquals(listOf(QuestionValidateAction::class, QuestionSkipAction::class, DefaultStateAction::class,
            StateAction::class, JumpTarget::class, ConditionalJumpAction::class), state.actions.map { it::class })
        val condition = state.actions[5] as ConditionalJumpAction
        assertEquals(7, condition.fragmentId)
        assertEquals(3, (condition.trueJumpAction as StateAction).stateId)
        assertEquals(1, (condition.falseJumpAction as JumpTarget).sectionId)

        val calls = StateStack()
        calls.push(12, BlockType.START, "")
        calls.push(30, BlockType.END, "L1")
        val saved = StateStack.toFullString(calls)
        // Each entry is an id, S or E for the block, and ":" plus the loop context when it is not
        // empty; entries run bottom first and are joined by ";".
        assertEquals("12S;30E:L1", saved)
        val restored = StateStack().apply { parse(saved) }
        assertEquals(saved, StateStack.toFullString(restored))
        // The top entry is the last one pushed, 30 with context L1, and pops return entries last
        // in, first out.
        assertEquals("L1", restored.topLoopContext())
        assertEquals(30, restored.returnState())
        assertEquals(30, restored.popId())
        assertEquals(12, restored.popId())

        val directives = DirectiveStack()
        // Two directives; the top is the last one listed, "4n".
        directives.load("1a,4n")
        assertEquals(ActionParam.NO_BACK_BUTTON, directives.topDirective())
        // popUntil(4) removes the "4n" entry and leaves only "1a".
        directives.popUntil(4)
        assertEquals("1a", directives.serialize())
    }
}
