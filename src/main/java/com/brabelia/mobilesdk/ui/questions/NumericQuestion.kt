/*
 * Wraps a numeric survey question for the UI. The answer lives in the shared DataStore under
 * rootDeclarator and is read back as Double, Int or String through three getters. The constructor
 * takes the appearance from the engine item when it is a NumericQuestion2, stores the session and
 * then calls dataStore.load with it. setValue writes whole numbers as Int and other values as
 * Double. validate walks the item's constraints and turns required, number and range failures into
 * ValidationQuestionError entries.
 */
package com.brabelia.mobilesdk.ui.questions

import com.brabelia.mobilesdk.surveyengine.ConstraintType
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.managers.ValidationError2
import com.brabelia.mobilesdk.surveyengine.packages.question.NumericQuestion as NumericQuestion2
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.BasicConstraint
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.DecimalConstraint
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.NumericRangeConstraint
import com.brabelia.mobilesdk.surveyengine.validators.NumericValidator
import com.brabelia.mobilesdk.surveyengine.validators.RangeValidator
import com.brabelia.mobilesdk.surveyengine.validators.RequiredValidator
import com.brabelia.mobilesdk.ui.DataStore
import com.brabelia.mobilesdk.ui.NumericAppearance
import com.brabelia.mobilesdk.ui.QuestionType
import com.brabelia.mobilesdk.ui.ValidationError
import com.brabelia.mobilesdk.ui.ValidationQuestionError
import com.brabelia.mobilesdk.utils.WeakDelegate

import kotlin.math.floor

class NumericQuestion(
    engineContext: SurveySession,
    dataStore: DataStore,
    item: Question2,
    errors: List<ValidationError2>
) : DefaultQuestion(engineContext, dataStore, item, errors) {
    override val nodeType: QuestionType = QuestionType.NUMERIC

    /**
     * Shadows the constructor parameter of the same name, and the init block fills it in. When
     * validate reads null here, it returns no errors and leaves currentErrors as it was.
     */
    private var engineContext by WeakDelegate<SurveySession?>(null)

    /**
     * Stays NUMERIC_FIELD unless the engine item is a NumericQuestion2.
     */
    var apperance: NumericAppearance = NumericAppearance.NUMERIC_FIELD
        private set

    val doubleValue: Double?
        get() = dataStore.getValue(Double::class.java, rootDeclarator)

    val intValue: Int?
        get() = dataStore.getValue(Int::class.java, rootDeclarator)

    val value: String?
        get() = dataStore.getValue(String::class.java, rootDeclarator)

    init {
        val numericItem = item as? NumericQuestion2
        if (numericItem != null) {
            this.apperance =
                numericItem.appearance
        }

        this.engineContext = engineContext
        dataStore.load(engineContext, rootDeclarator)
    }

    fun setValue(value: Double?) {
        val handledValue: Number?
        val klazz: Class<out Number>
        // Picks the storage class from the fractional part. For 3.5, 3.5 - floor(3.5) = 0.5 > 0,
        // so it is stored as a Double; -2.5 - floor(-2.5) = 0.5 also stays a Double. For 4.0 the
        // difference is 0, so it is stored as Int 4. A null value is written under Double.
        if (value == null || value - floor(value / 1.0) * 1.0 > 0) {
            klazz = Double::class.java
            handledValue = value
        } else {
            klazz = Int::class.java
            handledValue = value.toInt()
        }
        dataStore.setValue(klazz, rootDeclarator, handledValue)
    }

    fun setValue(value: Int?) {
        dataStore.setValue(Int::class.java, rootDeclarator, value)
    }

    override fun validate(): List<ValidationQuestionError> {
        val engineContext = engineContext ?: return listOf()

        val errors = mutableListOf<ValidationQuestionError>()

        // The required and number checks get the answer as a String, while the range check below
        // uses doubleValue.
        val text = dataStore.getValue(String::class.java, rootDeclarator)
        this.item.constraints.forEach {
            when (it.type) {
                ConstraintType.REQUIRED -> {
                    // A constraint whose type matches but whose class does not is skipped.
                    // return@forEach only ends this iteration, not the whole validation.
                    val constraint = it as? BasicConstraint ?: return@forEach
                    val message =
                        RequiredValidator.RequiredMessages.requiredError(engineContext, constraint, text, item)
                    message?.let { errors.add(ValidationQuestionError(ValidationError.REQUIRED, it.message)) }
                }
                ConstraintType.NUMBER -> {
                    val constraint = it as? DecimalConstraint ?: return@forEach
                    val message = NumericValidator.NumericMessages.numericError(engineContext, constraint, text, item)
                    message?.let { errors.add(ValidationQuestionError(ValidationError.NUMBER, it.message)) }
                }
                ConstraintType.RANGE -> {
                    val constraint = it as? NumericRangeConstraint ?: return@forEach
                    val message = RangeValidator.RangeMessages.rangeError(engineContext, constraint, this.doubleValue)
                    message?.let { errors.add(ValidationQuestionError(ValidationError.RANGE, it.message)) }
                }
                else -> {}
            }
        }

        // The list is saved through the inherited currentErrors, and the result is read back
        // through the errors property instead of being returned directly.
        currentErrors = errors
        return this.errors
    }
}
