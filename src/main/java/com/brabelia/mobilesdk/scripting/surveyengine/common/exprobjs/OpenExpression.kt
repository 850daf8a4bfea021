/*
 * Represents a free-text question answer in scripts, accepting only the OPEN type and giving its
 * display text from the answer cached by QuestionExpression.
 */
package com.brabelia.mobilesdk.scripting.surveyengine.common.exprobjs

import com.brabelia.mobilesdk.scripting.surveyengine.getDefaultScript
import com.brabelia.mobilesdk.surveyengine.ExprFlag
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionNode
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain

open class OpenExpression(
    engineContext: SurveySession,
    item: QuestionNode,
    declarator: QuestionDomain,
    loopQualifyArgs: List<String>
) : QuestionExpression(engineContext, item, declarator, loopQualifyArgs) {

    override fun supportsType(arg: ExprFlag): Boolean = arg == ExprFlag.OPEN
    override fun typeName(): String = "OPEN"

    final override fun toString2(): String? {
        val value = cachedValue
        // In run mode 1 a missing answer stays null; in every other mode null falls back to
        // getDefaultScript, while any stored answer, even an empty one, is returned as is.
        return when (engineContext.scriptManager.runMode) {
            1 -> value
            else -> value ?: getDefaultScript(engineContext)
        }
    }
}
