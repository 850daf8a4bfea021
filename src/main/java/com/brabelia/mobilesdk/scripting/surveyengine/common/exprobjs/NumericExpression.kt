/*
 * Evaluates numeric comparisons in survey scripts on an open-text answer by parsing the cached
 * answer into a Double through the inherited parseNumber. A missing or non-numeric answer parses
 * to NaN, and each comparison below takes its result from how NaN compares.
 */
package com.brabelia.mobilesdk.scripting.surveyengine.common.exprobjs

import com.brabelia.mobilesdk.core.exceptions.UnsupportedFunctionException
import com.brabelia.mobilesdk.surveyengine.ExprFlag
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionNode
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain

class NumericExpression(
    engineContext: SurveySession,
    item: QuestionNode,
    declarator: QuestionDomain,
    loopQualifyArgs: List<String>
) : OpenExpression(engineContext, item, declarator, loopQualifyArgs) {
    override fun typeName(): String = "NUMERIC"

    override fun supportsType(arg: ExprFlag): Boolean = arg == ExprFlag.NUMERIC || arg == ExprFlag.OPEN

    @Throws(UnsupportedFunctionException::class)
    override fun between(start: Double, end: Double): Boolean {
        // A NaN value fails both comparisons, so an unanswered question is never between any
        // bounds; the bounds are inclusive, so between(1.0, 5.0) on "5" is true.
        val numeric = parseNumber()
        return start <= numeric && numeric <= end
    }

    @Throws(UnsupportedFunctionException::class)
    override fun anyDouble(doubleArgs: ArrayList<Number>): Boolean {
        val value = parseNumber()
        for (code in doubleArgs) {
            if (value == code.toDouble()) return true
        }
        return false
    }

    @Throws(UnsupportedFunctionException::class)
    override fun noneDouble(doubleArgs: ArrayList<Number>): Boolean {
        // NaN equals nothing, so an unanswered or non-numeric answer makes this return true, the
        // opposite of anyDouble.
        val value = parseNumber()
        for (code in doubleArgs) {
            if (value == code.toDouble()) return false
        }
        return true
    }
}
