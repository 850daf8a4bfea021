/*
 * Backs an open-text question whose value property reads and writes the answer as a String in the
 * DataStore under rootDeclarator. The constructor takes the appearance from an OpenTextQuestion
 * item, stores the session and calls dataStore.load. validate then runs required, XSS and length
 * checks on the current value and records any resulting errors.
 */
package com.brabelia.mobilesdk.ui.questions

import com.brabelia.mobilesdk.surveyengine.ConstraintType
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.managers.ValidationError2
import com.brabelia.mobilesdk.surveyengine.packages.question.OpenTextQuestion
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.BasicConstraint
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.WidthConstraint
import com.brabelia.mobilesdk.surveyengine.validators.MaxLengthValidator
import com.brabelia.mobilesdk.surveyengine.validators.RequiredValidator
import com.brabelia.mobilesdk.surveyengine.validators.XssSafeValidator
import com.brabelia.mobilesdk.ui.DataStore
import com.brabelia.mobilesdk.ui.OpenTextAppearance
import com.brabelia.mobilesdk.ui.QuestionType
import com.brabelia.mobilesdk.ui.ValidationError
import com.brabelia.mobilesdk.ui.ValidationQuestionError
import com.brabelia.mobilesdk.utils.WeakDelegate

class TextQuestion(
    engineContext: SurveySession,
    dataStore: DataStore,
    item: Question2,
    errors: List<ValidationError2>
) : DefaultQuestion(engineContext, dataStore, item, errors) {

    override val nodeType = QuestionType.TEXT
    /**
     * Set in init from the constructor parameter it shadows. When validate reads null here, it
     * returns an empty list without touching currentErrors.
     */
    private var engineContext by WeakDelegate<SurveySession?>(null)
    /**
     * Keeps TEXT_FIELD when the item is not an OpenTextQuestion.
     */
    var appearance = OpenTextAppearance.TEXT_FIELD
        private set
    var value: String?
        get() = dataStore.getValue(String::class.java, rootDeclarator)

        set(value) {
            dataStore.setValue(String::class.java, rootDeclarator, value)
        }

    init {
        val textItem = item as? OpenTextQuestion
        if (textItem != null) {
            this.appearance = textItem.appearance
        }

        this.engineContext = engineContext
        dataStore.load(engineContext, rootDeclarator)
    }

    override fun validate(): List<ValidationQuestionError> {
        val engineContext = engineContext ?: return listOf()

        val errors = mutableListOf<ValidationQuestionError>()
        // Read once, so every constraint checks the same string.
        val text = this.value
        this.item.constraints.forEach {
            when (it.type) {
                ConstraintType.REQUIRED -> {
                    // A constraint of a handled type but the wrong class is skipped. Constraint
                    // types other than the three handled here add nothing.
                    val constraint = it as? BasicConstraint ?: return@forEach
                    val message = RequiredValidator.RequiredMessages.requiredError(engineContext, constraint, text, item)
                    message?.let { errors.add(ValidationQuestionError(ValidationError.REQUIRED, it.message)) }
                }
                ConstraintType.XSS_SAFE -> {
                    val constraint = it as? BasicConstraint ?: return@forEach
                    val message = XssSafeValidator.XssSafeChecks.checkXss(engineContext, constraint, text)
                    message?.let { errors.add(ValidationQuestionError(ValidationError.XSS_SAFE, it.message)) }
                }
                ConstraintType.SIZE -> {
                    // SIZE needs a WidthConstraint, unlike the BasicConstraint that the other two
                    // checks use.
                    val constraint = it as? WidthConstraint ?: return@forEach
                    val message = MaxLengthValidator.MaxLengthChecks.checkLength(engineContext, constraint, text)
                    message?.let { errors.add(ValidationQuestionError(ValidationError.SIZE, it.message)) }
                }
                else -> {}
            }
        }

        // Errors are saved through the inherited currentErrors, and the return value is read back
        // through the errors property.
        currentErrors = errors
        return this.errors
    }
}
