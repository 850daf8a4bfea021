/*
 * Validator for FragmentConstraint that never reports an error: check returns null, and typeCode 1
 * makes the base class skip it unless an update is pending and the question is hidden.
 */
package com.brabelia.mobilesdk.surveyengine.validators

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.managers.ValidationError2
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.FragmentConstraint

class NoOpValidator :
        BaseValidator<FragmentConstraint>(FragmentConstraint::class.java) {
    override fun check(engineContext: SurveySession, constraint: FragmentConstraint, questionItem: Question2): ValidationError2? {
        return null
    }

    override fun typeCode() = 1
}
