package com.brabelia.mobilesdk.ui.questions

import com.brabelia.mobilesdk.ui.QuestionType

/** A question of a survey page, as the app draws it. */
interface Question {
    val id: String
    val nodeType: QuestionType
}
