/*
 * Counts how many non-root declarators of a question hold a selection, then judges that count
 * against a CountConstraint's required state and its optional exact, minimum and maximum limits.
 * check builds the count from the response manager. countError turns a failing count into a
 * MULTI_SELECTED error whose text is rendered from a resource spec. typeCode 1 restricts the base
 * class to running this check when an update is pending and the question is hidden.
 */
package com.brabelia.mobilesdk.surveyengine.validators

import com.brabelia.mobilesdk.surveyengine.ConstantValues
import com.brabelia.mobilesdk.surveyengine.ValidationErrorCode
import com.brabelia.mobilesdk.surveyengine.Flags
import com.brabelia.mobilesdk.surveyengine.RequiredState
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.managers.ValidationError2
import com.brabelia.mobilesdk.surveyengine.managers.Template
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.CountConstraint

class SelectionCountValidator : BaseValidator<CountConstraint>(CountConstraint::class.java) {
    override fun check(engineContext: SurveySession, constraint: CountConstraint, questionItem: Question2): ValidationError2? {
        val nodeValues = engineContext.responseManager

        val selectedCodes = mutableListOf<String>()

        val rootDeclarator = questionItem.rootDeclarator
        for ((key, value) in questionItem.declarators) {
            if (key == rootDeclarator.declaratorId) {
                continue
            }
            val code = nodeValues.getValue(String::class.java, value)
            if (code != null) {
                // A declarator whose maxCount has the Flags.bit(2) bit set counts only when its
                // value equals ConstantValues.constant(1); any other declarator counts whenever it
                // holds a non-null value.
                if ((value.maxCount and Flags.bit(2)) == 0 || code == ConstantValues.constant(1))
                    selectedCodes.add(code)
            }
        }

        // Only the number of selected codes matters; the codes themselves are never inspected.
        return SelectionCountMessages.countError(engineContext, constraint, selectedCodes.size)
    }

    override fun typeCode() = 1

    object SelectionCountMessages {
        fun countError(engineContext: SurveySession, constraint: CountConstraint, selections: Int): ValidationError2? {
            //flag is set when the number of selections satisfies the constraint
            var flag = false
            // Zero selections on a NOT_REQUIRED constraint pass regardless of limits, while zero
            // selections on a REQUIRED one skip the block below and fail.
            if (selections == 0 && constraint.requiredType == RequiredState.NOT_REQUIRED) flag = true
            else {
                if (selections != 0 || constraint.requiredType != RequiredState.REQUIRED) {
                    // With no exact, minimum or maximum limit set, any count that reaches here
                    // passes. Otherwise the count passes if it meets any one of these: the exact
                    // count, both bounds, the minimum alone or the maximum alone. Example with min
                    // 2 and max 4 both valid: 3 passes and 5 fails.
                    if (!constraint.isEqualSet && !constraint.isMinRangeValid && !constraint.isMaxRangeValid) {
                        if (constraint.requiredType != RequiredState.REQUIRED || selections > 0) flag = true
                    } else if (constraint.isEqualSet && selections == constraint.equal || (constraint.isMinRangeValid && constraint.isMaxRangeValid
                                    && selections <= constraint.max && selections >= constraint.min) ||
                            (constraint.isMinRangeValid && !constraint.isMaxRangeValid && selections >= constraint.min) ||
                            (constraint.isMaxRangeValid && !constraint.isMinRangeValid && selections <= constraint.max)) flag = true
                }
            }
            return if (flag) null else {
                val template = Template(engineContext)
                        .putValue("MIN_ITEMS", constraint.min.toString())
                        .putValue("MAX_ITEMS", constraint.max.toString())

                // With neither bound valid, the message is built from equal: a value of 1 selects
                // the WI_CTRL_ITEMS_SELECTED_MIN_1 spec, and any other value is put under
                // MIN_ITEMS for the WI_CTRL_ITEMS_SELECTED_MIN spec.
                if (!constraint.isMaxRangeValid && !constraint.isMinRangeValid) {
                    if (constraint.equal == 1) {
                        val messageSpec = engineContext.renderManager.getResourceText("WI_CTRL_ITEMS_SELECTED_MIN_1")
                        val rendered = template.setSpec(messageSpec).render()
                        return ValidationError2(ValidationErrorCode.MULTI_SELECTED, constraint, rendered)
                    }
                    val messageSpec = engineContext.renderManager.getResourceText("WI_CTRL_ITEMS_SELECTED_MIN")
                    val equal: String = constraint.equal.toString()
                    val rendered = template.putValue("MIN_ITEMS", equal).setSpec(messageSpec).render()
                    return ValidationError2(ValidationErrorCode.MULTI_SELECTED, constraint, rendered)
                }

                val messageSpec: String
                // Both bounds use the MINMAX spec, a maximum alone uses the MAX spec and a minimum
                // alone uses the MIN spec; all three render from the MIN_ITEMS and MAX_ITEMS
                // values set above.
                if (constraint.isMaxRangeValid && constraint.isMinRangeValid) {
                    messageSpec = engineContext.renderManager.getResourceText("WI_CTRL_ITEMS_SELECTED_MINMAX")
                } else {
                    val isMax = constraint.isMaxRangeValid
                    messageSpec = if (!isMax) engineContext.renderManager.getResourceText("WI_CTRL_ITEMS_SELECTED_MIN") else engineContext.renderManager.getResourceText("WI_CTRL_ITEMS_SELECTED_MAX")
                }
                val rendered = template.setSpec(messageSpec).render()
                ValidationError2(ValidationErrorCode.MULTI_SELECTED, constraint, rendered)
            }
        }
    }
}
