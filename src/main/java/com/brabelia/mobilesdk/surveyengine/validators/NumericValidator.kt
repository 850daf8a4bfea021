/*
 * Checks the root declarator's response, read as a String, against a DecimalConstraint's precision
 * and scale. validateNumber reduces the text to an integer code, and numericError passes that code
 * through Numbers.wrap and picks the matching resource message. With typeCode 3, the base class
 * runs this check whether or not the question is visible.
 */
package com.brabelia.mobilesdk.surveyengine.validators

import com.brabelia.mobilesdk.core.Numbers
import com.brabelia.mobilesdk.surveyengine.ValidationErrorCode
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.managers.Template
import com.brabelia.mobilesdk.surveyengine.managers.ValidationError2
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.DecimalConstraint

class NumericValidator :
        BaseValidator<DecimalConstraint>(DecimalConstraint::class.java) {
    override fun check(engineContext: SurveySession, constraint: DecimalConstraint, questionItem: Question2): ValidationError2? {
        val root = questionItem.rootDeclarator
        val number = engineContext.responseManager.getValue(String::class.java, root)
        return NumericMessages.numericError(engineContext, constraint, number, questionItem)
    }

    override fun typeCode() = 3

    enum class NumberValidResult { NOT_A_NUMBER, INVALID_FIELD_DEFINITION, DECIMALS_NUMBER_MIS_MATCH, VALID_NUMBER }

    object NumericMessages {
        /**
         * Returns 4 for a missing or fitting value, 1 for text that does not parse as a Double, 2
         * for too many digits before the point and 3 for too many after it. Example with precision
         * 5 and scale 2: "-123.45" returns 4, "1234.5" returns 2 and "12.345" returns 3.
         */
        fun validateNumber(constraint: DecimalConstraint, number: String?): Int {
            if (number == null) return 4
            val trimmed = number.trim()
            trimmed.toDoubleOrNull()?.let {
                var validPrecision = constraint.precision

                if (constraint.scale > 0) {
                    // Digits reserved for the fraction come out of the integer-part budget; a
                    // scale of 0 or less leaves the full precision for it.
                    validPrecision -= constraint.scale
                }

                val parts = trimmed.split(".")
                var realPrecision = 0
                var realScale = 0

                parts.firstOrNull()?.let {
                    realPrecision = it.length
                    if (it.startsWith("-")) {
                        realPrecision -= 1
                    }
                }

                parts.lastOrNull()?.let {
                    // A single part means there is no decimal point, so the scale stays 0; "5."
                    // gives an empty last part and also a scale of 0.
                    if (parts.size == 2) {
                        realScale = it.length
                    }
                }
                if (realPrecision > validPrecision) {
                    return 2
                }
                if (realScale > constraint.scale) {
                    return 3
                }
                return 4
            }
            return 1
        }

        fun numericError(engineContext: SurveySession, constraint: DecimalConstraint, number: String?, questionItem: Question2): ValidationError2? {
            // The branches test the wrapped value, not validateNumber's raw code; any value other
            // than 0, 1 or 2 yields no error.
            return when (Numbers.wrap(validateNumber(constraint, number))) {
                0 -> {
                    val rendered = Template(engineContext).putValue("NUMERIC_ERRORS", questionItem.id)
                            .setSpec(engineContext.renderManager.getResourceText("WI_NUMERIC_ERROR_11")).render()
                    ValidationError2(ValidationErrorCode.NUMBER, constraint, rendered)
                }
                1 -> ValidationError2(ValidationErrorCode.NUMBER, constraint, engineContext.renderManager.getResourceText("WI_PRECISION_ERROR_11"))
                2 -> ValidationError2(ValidationErrorCode.NUMBER, constraint, engineContext.renderManager.getResourceText("WI_SCALE_ERROR_11"))
                else -> null
            }
        }
    }
}
