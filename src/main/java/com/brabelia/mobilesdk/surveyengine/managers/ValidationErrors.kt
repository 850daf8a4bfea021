/*
 * Groups validation errors by question id, appending each new error to that question's list;
 * hasErrors reports whether any question has an entry.
 */
package com.brabelia.mobilesdk.surveyengine.managers

internal class ValidationErrors : ContextManager() {

    val errorsByQuestion: MutableMap<String, MutableList<ValidationError2>> = mutableMapOf()

    fun addError(questionId: String, error: ValidationError2)
    {
        val errors = errorsByQuestion[questionId]
        if (errors != null) {
            errors.add(error)
        }
        else {
            errorsByQuestion[questionId] = mutableListOf(error)
        }
    }

    fun hasErrors(): Boolean
    {
        return errorsByQuestion.isNotEmpty()
    }
}
