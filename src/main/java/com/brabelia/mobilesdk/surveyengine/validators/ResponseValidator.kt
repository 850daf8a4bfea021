/*
 * Contract for constraint validators: validate receives the session, one constraint and its
 * question, and returns the error to report or null when there is none.
 */
package com.brabelia.mobilesdk.surveyengine.validators

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.managers.ValidationError2
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.Constraint

interface ResponseValidator {
    fun validate(engineContext: SurveySession, constraint: Constraint, questionItem: Question2): ValidationError2?
}
