/*
 * Checks the root declarator's response, read as a Double, against the optional lower and upper
 * bounds of a NumericRangeConstraint, each bound being inclusive or exclusive by its own flag. A
 * missing value or a missing bound never causes a failure. typeCode 2 means the base class runs
 * this check only while the question is not visible.
 */
package com.brabelia.mobilesdk.surveyengine.validators

import com.brabelia.mobilesdk.surveyengine.ValidationErrorCode
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.managers.ValidationError2
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.NumericRangeConstraint

class RangeValidator :
        BaseValidator<NumericRangeConstraint>(NumericRangeConstraint::class.java) {
    override fun check(engineContext: SurveySession, constraint: NumericRangeConstraint, questionItem: Question2): ValidationError2? {
        val rootDeclarator = questionItem.rootDeclarator
        val value = engineContext.responseManager.getValue(Double::class.java, rootDeclarator)
        return RangeMessages.rangeError(engineContext, constraint, value)
    }

    override fun typeCode() = 2

    object RangeMessages {
        fun rangeError(engineContext: SurveySession, constraint: NumericRangeConstraint, value: Double?): ValidationError2? {
            return if (isInRange(constraint, value)) null else ValidationError2(ValidationErrorCode.RANGE, constraint, engineContext.renderManager.getResourceText("WI_RANGE_ERROR_11"))
        }

        fun isInRange(constraint: NumericRangeConstraint, value: Double?): Boolean {
            if (value != null) {
                val min = constraint.min
                val maximum = constraint.max
                // Example with min 1 inclusive and max 10 exclusive: 1 passes, 0.5 fails here, and
                // 10 fails at the upper check below.
                if (min != null && (if (constraint.isMinInclusive) value < min.toDouble() else value <= min.toDouble())) return false
                return if (maximum != null) {
                    if (constraint.isMaxInclusive) value <= maximum.toDouble() else value < maximum.toDouble()
                } else {
                    true
                }
            }
            // An absent answer counts as in range, so it never produces a range error.
            return true
        }
    }
}
