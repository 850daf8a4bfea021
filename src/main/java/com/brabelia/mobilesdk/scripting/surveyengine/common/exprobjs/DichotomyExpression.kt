/*
 * Exposes a two-state answer to scripts: any non-empty value other than "0" counts as set, and
 * text output is the declarator's postconditions text, prefixed with "NOT " when the value is "0".
 */
package com.brabelia.mobilesdk.scripting.surveyengine.common.exprobjs

import com.brabelia.mobilesdk.exts.concatTextTokens
import com.brabelia.mobilesdk.scripting.surveyengine.getDefaultScript
import com.brabelia.mobilesdk.surveyengine.ExprFlag
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionNode
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain

internal class DichotomyExpression(
        engineContext: SurveySession,
        item: QuestionNode,
        declarator: QuestionDomain,
        loopQualifyArgs: List<String>
) : QuestionExpression(engineContext, item, declarator, loopQualifyArgs) {

    override fun supportsType(arg: ExprFlag): Boolean = when (arg) {
        ExprFlag.DICHOTOMY -> true
        else -> false
    }

    override fun toString2(): String? = when (engineContext.scriptManager.runMode) {
        1 -> {
            cachedValue
        }
        else -> {
            val value = cachedValue
            // Value "1" gives the rendered text alone and "0" gives "NOT " plus that text. An
            // empty value also gives the bare text, and a null value falls back to
            // getDefaultScript.
            value?.let { v ->
                val ct = declarator.postconditions.concatTextTokens(engineContext.scriptManager, engineContext.currentChannel)
                "${if (v == "0") "NOT " else ""}" + ct
            } ?: getDefaultScript(engineContext)
        }
    }

    override fun typeName(): String = "DICHOTOMY"

    override val hasValue: Boolean
        get() =  cachedValue?.let { it != "0" && it.isNotEmpty() } ?: false
}
