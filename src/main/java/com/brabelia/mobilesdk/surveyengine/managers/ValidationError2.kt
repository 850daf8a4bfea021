/*
 * Holds a validation error code with a message that can be changed later; the constraint argument
 * is not kept.
 */
package com.brabelia.mobilesdk.surveyengine.managers

import com.brabelia.mobilesdk.surveyengine.ValidationErrorCode
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.Constraint

class ValidationError2(
    val code: ValidationErrorCode,
    constraint: Constraint,
    var message: String)
