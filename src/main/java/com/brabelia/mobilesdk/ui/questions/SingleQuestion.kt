/*
 * Builds a single-choice question for the UI. The constructor copies the appearance from a
 * SingleChoiceQuestion item, stores the session, turns the rootDeclarator's items into a tree of
 * QuestionAnswer objects and then calls dataStore.load. The chosen answer is kept in the DataStore
 * only as its code string: select writes that code, and selected searches the tree for it.
 * validate checks only required constraints.
 */
package com.brabelia.mobilesdk.ui.questions

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.exts.concatTextTokens
import com.brabelia.mobilesdk.surveyengine.ConstraintType
import com.brabelia.mobilesdk.surveyengine.DeclaratorType
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.managers.ValidationError2
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.SingleChoiceQuestion
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.BasicConstraint
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.TextDomain
import com.brabelia.mobilesdk.surveyengine.validators.RequiredValidator
import com.brabelia.mobilesdk.ui.DataStore
import com.brabelia.mobilesdk.ui.QuestionType
import com.brabelia.mobilesdk.ui.SingleAppearance
import com.brabelia.mobilesdk.ui.ValidationError
import com.brabelia.mobilesdk.ui.ValidationQuestionError
import com.brabelia.mobilesdk.utils.WeakDelegate

class SingleQuestion(
    engineContext: SurveySession,
    dataStore: DataStore,
    item: Question2,
    errors: List<ValidationError2>
) : DefaultQuestion(engineContext, dataStore, item, errors) {

    override val nodeType = QuestionType.SINGLE
    /**
     * Filled in init from the constructor parameter of the same name. When validate reads null
     * here, it returns no errors.
     */
    private var engineContext by WeakDelegate<SurveySession?>(null)
    var appearance = SingleAppearance.RADIO_BUTTON
        private set
    private var currentAnswers = mutableListOf<QuestionAnswer>()
    val answers: List<QuestionAnswer>
        get() = currentAnswers

    /**
     * Builds at most two levels. A GROUP_HEADER starts a group, GROUP_ANSWER items join the open
     * header, and any other type is a top-level answer that closes the group. For example, header
     * H, GROUP_ANSWER a, b, plain c, GROUP_ANSWER d gives [H(a, b), c]. Here d is dropped because
     * no group is open, and the same happens to a GROUP_ANSWER that comes before any header.
     */
    private fun loadAnswers(engineContext: SurveySession, declarator: QuestionDomain) {

        var lastLoadedAnswer: QuestionAnswer? = null
        declarator.items.forEach {
            val code = it.code
            // Every item must be a TextDomain. The first item that is not one stops loading, and
            // so construction, with a ScriptException.
            val textItem = (it as? TextDomain) ?: throw ScriptException("Cannot cast declarator member: Code=${it.code}, Type=${it.type}")
            val questionText = QuestionText(textItem.text.concatTextTokens(engineContext.scriptManager, engineContext.currentChannel))
            when (it.type) {
                DeclaratorType.GROUP_HEADER -> {
                    lastLoadedAnswer = QuestionAnswer(code, questionText, true)
                    // The !! is needed because the local var is captured by the forEach lambda, so
                    // Kotlin cannot smart-cast it.
                    currentAnswers.add(lastLoadedAnswer!!)
                }
                DeclaratorType.GROUP_ANSWER -> {
                    lastLoadedAnswer?.let {
                        val answer = QuestionAnswer(code, questionText)
                        it.add(answer)
                    }

                }
                else -> {
                    val answer = QuestionAnswer(code, questionText)
                    currentAnswers.add(answer)
                    // A plain answer closes the current group
                    lastLoadedAnswer = null
                }
            }
        }
    }

    init {
        val singleItem = item as? SingleChoiceQuestion
        if (singleItem != null) {
            this.appearance =
                singleItem.appearance
        }
        this.engineContext = engineContext
        loadAnswers(engineContext, rootDeclarator)
        dataStore.load(engineContext, rootDeclarator)

    }

    fun select(answer: QuestionAnswer) {
        dataStore.setValue(String::class.java, rootDeclarator, answer.code)
    }

    fun selected(): QuestionAnswer? {

        // Top-level answers, headers included, are checked in order, each followed by its group
        // members. With duplicate codes the first match wins, and a stored code that matches
        // nothing gives null.
        val value = dataStore.getValue(String::class.java, rootDeclarator) ?: return null
        answers.forEach {
            if (it.code == value)
                return it

            it.getAnswers().forEach { subAnswer ->
                if (subAnswer.code == value)
                    return subAnswer
            }
        }

        return null
    }

    override fun validate(): List<ValidationQuestionError> {
        val engineContext = engineContext ?: return listOf()

        val errors = mutableListOf<ValidationQuestionError>()
        val text = dataStore.getValue(String::class.java, rootDeclarator)
        this.item.constraints.forEach {
            if (it.type == ConstraintType.REQUIRED) {
                val constraint = it as? BasicConstraint ?: return@forEach
                val message =
                    RequiredValidator.RequiredMessages.requiredError(engineContext, constraint, text, item)
                message?.let { errors.add(ValidationQuestionError(ValidationError.REQUIRED, it.message)) }
            }
        }

        currentErrors = errors
        return this.errors
    }
}
