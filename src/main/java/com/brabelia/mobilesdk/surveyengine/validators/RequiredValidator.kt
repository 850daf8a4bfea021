/*
 * Fails a BasicConstraint when the root declarator's response, read as a String, is null or empty.
 * The WI_REQUIRED_11 message is used for SINGLE and MULTI questions and WI_OPEN_REQUIRED_11 for
 * every other node type. typeCode 1 limits the base class to running this check when an update is
 * pending and the question is hidden.
 */
package com.brabelia.mobilesdk.surveyengine.validators

import com.brabelia.mobilesdk.surveyengine.ValidationErrorCode
import com.brabelia.mobilesdk.surveyengine.NodeType
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.managers.ValidationError2
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.BasicConstraint

class RequiredValidator :
        BaseValidator<BasicConstraint>(BasicConstraint::class.java) {

    override fun check(engineContext: SurveySession, constraint: BasicConstraint, questionItem: Question2): ValidationError2? {
        val rootDeclarator = questionItem.rootDeclarator
        val value = engineContext.responseManager.getValue(String::class.java, rootDeclarator)
        return RequiredMessages.requiredError(engineContext, constraint, value, questionItem)
    }

    override fun typeCode() = 1

    object RequiredMessages {
        fun requiredError(engineContext: SurveySession, constraint: BasicConstraint, value: String?, questionItem: Question2): ValidationError2? {
            return if (hasValue(value)) null else when (questionItem.nodeType) {
                NodeType.SINGLE, NodeType.MULTI -> ValidationError2(ValidationErrorCode.REQUIRED, constraint, engineContext.renderManager.getResourceText("WI_REQUIRED_11"))
                else -> ValidationError2(ValidationErrorCode.REQUIRED, constraint, engineContext.renderManager.getResourceText("WI_OPEN_REQUIRED_11"))
            }
        }

        fun hasValue(value: String?): Boolean {
            // Only emptiness is tested, so a response made only of spaces counts as answered.
            return !(value == null || value.isEmpty())
        }
    }
}
