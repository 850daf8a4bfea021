/*
 * Builds a read-only informational question from a QuestionPresentation: title, text and
 * instruction are each resolved from the item's own text tokens with the session's script manager
 * and current channel. It holds no DataStore, answers or errors, and its type is always INFO.
 */
package com.brabelia.mobilesdk.ui.questions

import com.brabelia.mobilesdk.exts.concatTextTokens
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionPresentation
import com.brabelia.mobilesdk.ui.QuestionType

internal class InfoQuestion(
    engineContext: SurveySession,
    item: QuestionPresentation
): Question {

    override val id: String = item.id
    override val nodeType: QuestionType
        get() = QuestionType.INFO

    val title: QuestionText
    val text: QuestionText
    val instruction: QuestionText

    init {
        val channel = engineContext.currentChannel
        val scriptManager = engineContext.scriptManager
        title = QuestionText(item.title.concatTextTokens(scriptManager, channel))
        text = QuestionText(item.text.concatTextTokens(scriptManager, channel))
        instruction = QuestionText(item.instruction.concatTextTokens(scriptManager, channel))
    }

}
