/*
 * Models a multiple-choice question whose options are member declarators of the root declarator.
 * Construction walks the members once, building answers (optionally grouped under headers),
 * loading each option into the DataStore and seeding selectedMap with its stored choice. get reads
 * the stored choice back, set writes it and updates selectedMap, and validate counts selectedMap's
 * true entries against the item's count constraints, replacing currentErrors.
 */
package com.brabelia.mobilesdk.ui.questions

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.exts.concatTextTokens
import com.brabelia.mobilesdk.surveyengine.ConstantValues
import com.brabelia.mobilesdk.surveyengine.ConstraintType
import com.brabelia.mobilesdk.surveyengine.DeclaratorType
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.managers.ValidationError2
import com.brabelia.mobilesdk.surveyengine.packages.question.MultiChoiceQuestion
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.CountConstraint
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.BaseDomain
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.DeclaratorDomain
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.TextDomain
import com.brabelia.mobilesdk.surveyengine.validators.SelectionCountValidator
import com.brabelia.mobilesdk.ui.DataStore
import com.brabelia.mobilesdk.ui.MultiAppearance
import com.brabelia.mobilesdk.ui.QuestionType
import com.brabelia.mobilesdk.ui.ValidationError
import com.brabelia.mobilesdk.ui.ValidationQuestionError
import com.brabelia.mobilesdk.utils.WeakDelegate

internal class MultiQuestion(
    engineContext: SurveySession,
    dataStore: DataStore,
    item: Question2,
    errors: List<ValidationError2>
): DefaultQuestion(engineContext, dataStore, item, errors) {

    override val nodeType: QuestionType = QuestionType.MULTI
    /**
     * Items that are not MultiChoiceQuestion fall back to check boxes.
     */
    val appearance: MultiAppearance = (item as? MultiChoiceQuestion)?.appearance ?: MultiAppearance.CHECK_BOXES
    /**
     * Maps each answer code to its declarator, so get and set can find the stored value.
     */
    private val memberDeclaratorMap = mutableMapOf<String, QuestionDomain>()
    /**
     * Keyed by declaratorId; this is the source for the selection count in validate.
     */
    private val selectedMap = mutableMapOf<String, Boolean>()
    private val currentAnswers = mutableListOf<QuestionAnswer>()
    private var engineContext: SurveySession? by WeakDelegate(null)

    /**
     * Runs after the fields above are initialized, which loadAnswers needs; the session is also
     * kept for validate.
     */
    init {
        engineContext.also {
            this.engineContext = it
            loadAnswers(engineContext, rootDeclarator, item)
        }
    }

    //region private loaders of items and answers
    private fun createQuestionAnswer(engineContext: SurveySession, memberInfo: BaseDomain, item: Question2): QuestionAnswer {
        // Only DeclaratorDomain members can be options; anything else aborts construction with
        // ScriptException.
        if (memberInfo !is DeclaratorDomain)
            throw ScriptException(
                "Cannot cast declarator member: Code=${memberInfo.code}, Type=${memberInfo.type}"
            )

        val declarator = item.getDeclarator(memberInfo.declaratorId)
        val text = QuestionText(declarator.preconditions.concatTextTokens(engineContext.scriptManager, engineContext.currentChannel))
        val code = memberInfo.code
        memberDeclaratorMap[code] = declarator
        // Loading must come before getValue, so the seeded selection reflects the session's stored
        // response.
        dataStore.load(engineContext, declarator)
        selectedMap[declarator.declaratorId] = getValue(declarator)
        return QuestionAnswer(code, text)
    }

    private fun createQuestionAnswerGroup(engineContext: SurveySession, memberInfo: BaseDomain): QuestionAnswer {
        // Group headers must be TextDomain; they get no declarator, and the third argument true is
        // passed only for headers.
        if (memberInfo !is TextDomain)
            throw ScriptException(
                "Cannot cast declarator member: Code=${memberInfo.code}, Type=${memberInfo.type}"
            )

        val text = QuestionText(memberInfo.text.concatTextTokens(engineContext.scriptManager, engineContext.currentChannel))
        return QuestionAnswer(memberInfo.code, text, true)
    }

    private fun loadAnswers(engineContext: SurveySession, rootDeclarator: QuestionDomain, item: Question2) {
        var answer: QuestionAnswer? = null
        // Example: header H, GROUP_ANSWER a, GROUP_ANSWER b, then plain c gives top-level [H, c],
        // with a and b passed to H's add. A GROUP_ANSWER before any header is skipped, and a later
        // header starts a new group.
        for (member in rootDeclarator.items) {
            when (member.type) {
                DeclaratorType.GROUP_HEADER -> {
                    answer = createQuestionAnswerGroup(engineContext, member)
                    if (answer != null) currentAnswers.add(answer)
                }
                DeclaratorType.GROUP_ANSWER -> {
                    answer?.also {
                        createQuestionAnswer(engineContext, member, item)?.also(it::add)
                    }
                }
                else -> {
                    val memberAnswer = createQuestionAnswer(engineContext, member, item)
                    if (memberAnswer != null) currentAnswers.add(memberAnswer)
                }
            }
        }
    }
    //endregion

    private fun getValue(declarator: QuestionDomain): Boolean {
        // Only text equal to choice value 1 counts as selected; choice value 2, any other text, or
        // null reads as false.
        val value = dataStore.getValue(String::class.java, declarator)
        return if (value != null) {
            when (value) {
                ConstantValues.getChoiceValue(1 /*selected*/) -> true
                ConstantValues.getChoiceValue(2 /*cleared*/) -> false
                else -> false
            }
        } else false
    }

    /**
     * Example: three options with two stored as true give 2.
     */
    private fun selected(): Int = selectedMap.filter{it.value}.size

    //region public methods
    operator fun get(answer: QuestionAnswer): Boolean {
        val item = memberDeclaratorMap[answer.code]
        return if (item != null ) getValue(item) else false
    }

    /**
     * Codes without a declarator are ignored; otherwise the choice text and the count source are
     * updated together, so validate matches what get returns.
     */
    fun set(answer: QuestionAnswer, select: Boolean) {
        val item = memberDeclaratorMap[answer.code]
        if (item != null ) {
            val value = if (select) ConstantValues.getChoiceValue(1) else ConstantValues.getChoiceValue(2)
            dataStore.setValue(String::class.java, item, value)
            selectedMap[item.declaratorId] = select
        }
    }

    fun getAnswers(): List<QuestionAnswer> = currentAnswers
    //endregion

    /*
    * Check constraints.
    * */
    override fun validate(): List<ValidationQuestionError> {
        // If the held session is null, returns an empty list and keeps currentErrors.
        return engineContext?.let { context ->
            mutableListOf<ValidationQuestionError>().apply {
                for (constraint in item.constraints) {
                    when (constraint.type) {
                        ConstraintType.MULTI_ITEM_SELECTED -> {
                            // Constraints of this type that are not a CountConstraint are skipped.
                            val countConstraint = (constraint as? CountConstraint) ?: continue
                            SelectionCountValidator.SelectionCountMessages.countError(
                                context,
                                countConstraint,
                                selected()
                            )?.also {
                                add(
                                    ValidationQuestionError(ValidationError.MULTI_SELECTED, it.message)
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }.also {
                // The new list replaces currentErrors, including the errors passed to the
                // constructor.
                currentErrors = it
            }
        } ?: emptyList()
    }

}
