/*
 * Represents a node with no UI support, exposing only its id and the NOT_SUPPORTED type.
 */
package com.brabelia.mobilesdk.ui.questions

import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionNode
import com.brabelia.mobilesdk.ui.QuestionType

internal class NotSupportedQuestion(item: QuestionNode): Question {

    override val nodeType: QuestionType
        get() = QuestionType.NOT_SUPPORTED

    override val id: String = item.id

}
