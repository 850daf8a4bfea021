/*
 * Holds one choice's code and text. A header answer gathers its group members through add, and
 * getAnswers returns them.
 */
package com.brabelia.mobilesdk.ui.questions

class QuestionAnswer(
    val code: String,
    val text: QuestionText,
    val isHeader: Boolean = false
) {

    private var currentAnswers: MutableList<QuestionAnswer> = mutableListOf()
    internal fun add(answer: QuestionAnswer) {
        currentAnswers.add(answer)
    }

    fun getAnswers(): List<QuestionAnswer> {
        return currentAnswers
    }
}
