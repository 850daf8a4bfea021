/*
 * Builds the display text for one language from TextItem entries. Plain tokens are appended as
 * they are, and script tokens are replaced by the result ExprObjManager returns for their numeric
 * id.
 */
package com.brabelia.mobilesdk.exts

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.surveyengine.TextTokenType
import com.brabelia.mobilesdk.surveyengine.managers.ExprObjManager
import com.brabelia.mobilesdk.surveyengine.packages.question.TextItem

fun List<TextItem>.concatTextTokens(scriptManager: ExprObjManager, lang: Int): String {
    // Only the first item whose lang matches is used. If no item matches, the result is an empty
    // string.
    return this.firstOrNull { it.lang == lang }?.let {
        it.textTokens.fold(StringBuilder()) { acc, item ->
            val value = if (item.type == TextTokenType.SCRIPT) {
                try {
                    scriptManager.runResult(item.value.toInt())
                } catch (e: Exception) {
                    // A token value that is not an integer, or any failure in runResult, is
                    // rethrown as ScriptException without the original cause.
                    throw ScriptException("Invalid fragment ID for text token: ${item.value}")
                }
            } else {
                item.value
            }

            acc.append(value)
        }.toString()
    } ?: ""
}
