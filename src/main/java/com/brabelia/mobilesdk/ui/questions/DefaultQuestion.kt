/*
 * Base for questions backed by a Question2 and the shared DataStore. Construction resolves the
 * root declarator's text tokens through the session's script manager and current channel, and
 * turns the engine's validation errors into UI errors. Subclasses override validate to recompute
 * errors. errors reports whatever currentErrors holds, which is the constructor's list until a
 * validate override replaces it.
 */
package com.brabelia.mobilesdk.ui.questions

import com.brabelia.mobilesdk.exts.concatTextTokens
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.ValidationErrorCode
import com.brabelia.mobilesdk.surveyengine.managers.ValidationError2
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain
import com.brabelia.mobilesdk.ui.DataStore
import com.brabelia.mobilesdk.ui.ValidationError
import com.brabelia.mobilesdk.ui.ValidationQuestionError

abstract class DefaultQuestion(
    engineContext: SurveySession,
    internal val dataStore: DataStore,
    internal val item: Question2,
    errors: List<ValidationError2>
): Question {

    override val id: String = item.id
    val title: QuestionText
    val text: QuestionText
    val instruction: QuestionText
    /**
     * Declared before the init block, which reads it; moved below init, it would still be unset
     * when the texts are built.
     */
    internal val rootDeclarator: QuestionDomain = item.rootDeclarator
    internal var currentErrors: List<ValidationQuestionError> = createValidationExceptions(errors)
        set(value) {
            field = value
        }

    init {
        val channel = engineContext.currentChannel
        val scriptManager = engineContext.scriptManager
        // Title comes from preconditions, text from postconditions and instruction from
        // dependencies.
        title = QuestionText(rootDeclarator.preconditions.concatTextTokens(scriptManager, channel))
        text = QuestionText(rootDeclarator.postconditions.concatTextTokens(scriptManager, channel))
        instruction = QuestionText(rootDeclarator.dependencies.concatTextTokens(scriptManager, channel))
    }

    /**
     * Each engine code maps to the UI code of the same name and keeps its message; NOTHING yields
     * null, so that error is dropped.
     */
    private fun createValidationException(error: ValidationError2): ValidationQuestionError? =
        when (error.code) {
            ValidationErrorCode.REQUIRED -> ValidationQuestionError(
                ValidationError.REQUIRED,
                error.message
            )
            ValidationErrorCode.NOTHING -> null
            ValidationErrorCode.XSS_SAFE -> ValidationQuestionError(
                ValidationError.XSS_SAFE,
                error.message
            )
            ValidationErrorCode.SIZE -> ValidationQuestionError(
                ValidationError.SIZE,
                error.message
            )
            ValidationErrorCode.RANGE -> ValidationQuestionError(
                ValidationError.RANGE,
                error.message
            )
            ValidationErrorCode.NUMBER -> ValidationQuestionError(
                ValidationError.NUMBER,
                error.message
            )
            ValidationErrorCode.MULTI_SELECTED -> ValidationQuestionError(
                ValidationError.MULTI_SELECTED,
                error.message
            )
        }

    /**
     * Example: REQUIRED, NOTHING and SIZE give a two-item list, REQUIRED then SIZE, in input
     * order.
     */
    private fun createValidationExceptions(exceptions: List<ValidationError2>): List<ValidationQuestionError> {
        val result = mutableListOf<ValidationQuestionError>()

        for (exception in exceptions)
            createValidationException(exception)?.also { result.add(it) }

        return result
    }


    /**
     * The base check finds nothing and leaves currentErrors untouched.
     */
    open fun validate(): List<ValidationQuestionError> = mutableListOf()

    val errors: List<ValidationQuestionError>
        get() = currentErrors
}
