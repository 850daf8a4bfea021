/*
 * Wraps one declarator and its answer as text, converting through ValueConverter in both
 * directions.
 */
package com.brabelia.mobilesdk.ui

import com.brabelia.mobilesdk.surveyengine.QuestionPageData
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain
import com.brabelia.mobilesdk.utils.ValueConverter

internal class DeclaratorPageData(
    override var declarator: QuestionDomain,
    override var updatedValue: String?
): QuestionPageData {


    /**
     * The cast is unchecked, so a parsed value of another class fails only where the caller uses
     * it as T.
     */
    fun <T> readValue(type: Class<T>): T =
        @Suppress("UNCHECKED_CAST")
        (ValueConverter.parseValue(type, updatedValue) as T)

    fun <T> writeValue(type: Class<out T>, value: T?) {
        updatedValue = ValueConverter.toText(value)
    }

}
