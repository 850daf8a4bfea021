/*
 * Turns a JSON object into the SurveyItem subclass that matches its kind. It reads the integer
 * code under "t", resolves it through ActionType.find, and hands the same JSON back to Gson with a
 * concrete target class. JsonService registers this class for SurveyItem, so any root or field
 * typed as SurveyItem is read here. The chosen class then fills its own fields from the whole
 * object.
 */
package com.brabelia.mobilesdk.core.framework

import com.brabelia.mobilesdk.surveyengine.ActionType
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.BlockCallAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionAnswerAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionSkipAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionValidateAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionShowAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionHideAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.ConditionalJumpAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionFocusAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.NoOpAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.ParamAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.PageAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.DefaultStateAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.StateAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.LoopJumpAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionIdAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.JumpTarget
import com.brabelia.mobilesdk.surveyengine.packages.actions.FragmentAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.StatusAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionLinkAction
import com.brabelia.mobilesdk.surveyengine.packages.actions.QuestionClearAction
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

internal class StateActionInfoDeserializer : JsonDeserializer<SurveyItem> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SurveyItem {
        // A JSON array or primitive makes asJsonObject throw IllegalStateException, so only
        // objects are accepted.
        val jsonObject = json!!.asJsonObject

        // the action kind is stored under "t"
        val type = ActionType.find(jsonObject.get("t").asInt)!!

        // Each branch passes a concrete class rather than SurveyItem, so Gson uses its reflective
        // reader for it instead of calling this deserializer again. A branch mapped to SurveyItem
        // itself would recurse without end. If "t" is missing, or find returns null for the code,
        // the lookup above throws NullPointerException before this point. A non-numeric "t" makes
        // asInt throw.
        return when (type) {
            // Example: an object whose "t" resolves to ActionType.STATUS is read as StatusAction
            // from the whole object, "t" included.
            ActionType.STATUS -> context!!.deserialize(json, StatusAction::class.java)
            ActionType.JMP -> context!!.deserialize(json, StateAction::class.java)
            ActionType.S_JMP -> context!!.deserialize(json, JumpTarget::class.java)
            ActionType.CALLBLOCK -> context!!.deserialize(json, BlockCallAction::class.java)
            ActionType.SCRIPT -> context!!.deserialize(json, FragmentAction::class.java)
            ActionType.DISPLAY -> context!!.deserialize(json, PageAction::class.java)

            ActionType.PRE_PROC -> context!!.deserialize(json, QuestionIdAction::class.java)
            ActionType.STORE -> context!!.deserialize(json, QuestionLinkAction::class.java)
            ActionType.C_REQ -> context!!.deserialize(json, QuestionValidateAction::class.java)
            ActionType.ERR_JMP -> context!!.deserialize(json, DefaultStateAction::class.java)
            ActionType.CND -> context!!.deserialize(json, ConditionalJumpAction::class.java)
            ActionType.DIRECTIVE -> context!!.deserialize(json, ParamAction::class.java)

            ActionType.C_NUM -> context!!.deserialize(json, QuestionAnswerAction::class.java)
            ActionType.C_RG -> context!!.deserialize(json, QuestionSkipAction::class.java)
            ActionType.C_SIZE -> context!!.deserialize(json, QuestionShowAction::class.java)
            ActionType.CHECK_XSS_SAFE -> context!!.deserialize(json, QuestionHideAction::class.java)
            ActionType.CONTROL_MULTI_ITEMS_SELECTED -> context!!.deserialize(json, QuestionFocusAction::class.java)

            ActionType.LOOP -> context!!.deserialize(json, LoopJumpAction::class.java)
            // A when over an enum runs only the first matching branch, so each ActionType entry
            // must appear at most once here, or the later branch is never reached.
            ActionType.V_SCRIPT -> context!!.deserialize(json, QuestionClearAction::class.java)

            else -> {
                // Kinds without their own class, but known to ActionType, still load as
                // NoOpAction, so adding a kind to the enum alone does not break parsing.
                context!!.deserialize(json, NoOpAction::class.java)
            }
        }
    }
}
