package com.brabelia.mobilesdk.core.framework

import com.brabelia.mobilesdk.surveyengine.ActionType
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.CallBlockActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.CheckNumberActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.CheckRangeActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.CheckRequiredActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.CheckSizeActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.CheckXssSafeActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.ConditionActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.ControlMultiItemsSelectedActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.DefaultActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.DirectiveActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.DisplayActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.ErrorJumpActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.JumpActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.LoopActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.PreProcActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.SJumpActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.ScriptActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.StatusActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.StoreActionInfo
import com.brabelia.mobilesdk.surveyengine.packages.actions.VScriptActionInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * Gson deserializer for the SurveyItem base type; it picks the concrete action class from the
 * numeric kind stored under "t".
 */
internal class StateActionInfoDeserializer : JsonDeserializer<SurveyItem> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SurveyItem {
        // A null element fails here, and a non-object element makes asJsonObject throw. A missing
        // "t" field or an unknown kind also throws on the next line, so bad input never yields a
        // partial item.
        val jsonObject = json!!.asJsonObject

        // the action kind is stored under "t"
        val type = ActionType.find(jsonObject.get("t").asInt)!!

        return when (type) {
            // Each branch asks the context for a concrete subclass, never for SurveyItem itself.
            // That keeps the call from re-entering this deserializer, since the adapter is bound
            // to that exact type.
            ActionType.STATUS -> context!!.deserialize(json, StatusActionInfo::class.java)
            ActionType.JMP -> context!!.deserialize(json, JumpActionInfo::class.java)
            ActionType.S_JMP -> context!!.deserialize(json, SJumpActionInfo::class.java)
            ActionType.CALLBLOCK -> context!!.deserialize(json, CallBlockActionInfo::class.java)
            ActionType.SCRIPT -> context!!.deserialize(json, ScriptActionInfo::class.java)
            ActionType.DISPLAY -> context!!.deserialize(json, DisplayActionInfo::class.java)

            ActionType.PRE_PROC -> context!!.deserialize(json, PreProcActionInfo::class.java)
            ActionType.STORE -> context!!.deserialize(json, StoreActionInfo::class.java)
            ActionType.C_REQ -> context!!.deserialize(json, CheckRequiredActionInfo::class.java)
            ActionType.ERR_JMP -> context!!.deserialize(json, ErrorJumpActionInfo::class.java)
            ActionType.CND -> context!!.deserialize(json, ConditionActionInfo::class.java)
            ActionType.DIRECTIVE -> context!!.deserialize(json, DirectiveActionInfo::class.java)

            ActionType.C_NUM -> context!!.deserialize(json, CheckNumberActionInfo::class.java)
            ActionType.C_RG -> context!!.deserialize(json, CheckRangeActionInfo::class.java)
            ActionType.C_SIZE -> context!!.deserialize(json, CheckSizeActionInfo::class.java)
            ActionType.CHECK_XSS_SAFE -> context!!.deserialize(json, CheckXssSafeActionInfo::class.java)
            ActionType.CONTROL_MULTI_ITEMS_SELECTED -> context!!.deserialize(json, ControlMultiItemsSelectedActionInfo::class.java)

            ActionType.LOOP -> context!!.deserialize(json, LoopActionInfo::class.java)
            ActionType.V_SCRIPT -> context!!.deserialize(json, VScriptActionInfo::class.java)

            else -> {
                // Kinds without their own class, but known to ActionType, still load as
                // DefaultActionInfo, so adding a kind to the enum alone does not break parsing.
                context!!.deserialize(json, DefaultActionInfo::class.java)
            }
        }
    }
}
