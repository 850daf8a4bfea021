/*
 * Shared entry point for typed constraint validators: validate narrows the generic Constraint to
 * T, then uses the subclass's typeCode, the session's updatePending flag and the question's
 * visibility to decide whether to check at all. Only then does it hand off to check. A skipped
 * check returns null, the same result as a passing one, so a caller cannot tell a skipped
 * constraint from a satisfied one.
 */
package com.brabelia.mobilesdk.surveyengine.validators

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.managers.ValidationError2
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.Constraint

abstract class BaseValidator<T : Constraint>(type: Class<T>) : ResponseValidator {
    /**
     * Used here only to name the expected class in the cast failure message.
     */
    val constraintType: Class<T> = type

    override fun validate(engineContext: SurveySession, constraint: Constraint, questionItem: Question2): ValidationError2? {
        @Suppress("UNCHECKED_CAST")
        val typedConstraint = constraint as? T
        if (typedConstraint != null) {
            val code = typeCode()
            // Example with code 2 and a visible question: 2 is not 3, and (2 != 1) is true but
            // !visible is false, so shouldCheck is false and null is returned; the same question
            // while hidden would be checked.
            val shouldCheck = (code == 3 || ((code != 1 || engineContext.updatePending) && !questionItem.isVisible(engineContext)))
            if (!shouldCheck) {
                return null
            }
            return check(engineContext, typedConstraint, questionItem)
        } else {
            val validationErr = StringBuilder("Failed to cast constraint info: ")
            validationErr.append("Type").append(constraint.type).append(", Cast=").append(constraintType)
            throw ScriptException(validationErr.toString())
        }
    }

    /**
     * 3 is always checked; any other code is checked only while [Question2.isVisible] is false,
     * and 1 additionally needs a pending update.
     */
    abstract fun typeCode() : Int
    /**
     * Runs only after the gate in validate passes; null means the response satisfies the
     * constraint.
     */
    abstract fun check(engineContext: SurveySession, constraint: T, questionItem: Question2): ValidationError2?
}
