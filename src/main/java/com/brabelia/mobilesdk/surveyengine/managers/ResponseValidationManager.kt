/*
 * Checks a response value before it is stored, in a fixed order: a reserved-variable bypass, a
 * null pass-through, an undefined-precode check for single and grid questions, numeric
 * constraints, then text width. Each stage yields an OperationResult, and the first failing stage
 * ends the check and returns its message. That message is either null or a replacement value such
 * as a rounded number or truncated text, while a value that passes every stage is returned
 * unchanged. Package-level handling settings decide whether a bad value is dropped, kept or makes
 * the check throw. validateConstraint separately dispatches one constraint to the validator
 * registered for its type.
 */
package com.brabelia.mobilesdk.surveyengine.managers

import com.brabelia.mobilesdk.core.Numbers
import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.exts.roundTo
import com.brabelia.mobilesdk.exts.truncate
import com.brabelia.mobilesdk.surveyengine.ConstraintType
import com.brabelia.mobilesdk.surveyengine.InvalidNumericHandling
import com.brabelia.mobilesdk.surveyengine.NodeType
import com.brabelia.mobilesdk.surveyengine.OversizedTextHandling
import com.brabelia.mobilesdk.surveyengine.ReservedVariables
import com.brabelia.mobilesdk.surveyengine.UndefinedPrecodeHandling
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.Constraint
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.DecimalConstraint
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.WidthConstraint
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain
import com.brabelia.mobilesdk.surveyengine.validators.MaxLengthValidator
import com.brabelia.mobilesdk.surveyengine.validators.NoOpValidator
import com.brabelia.mobilesdk.surveyengine.validators.NumericValidator
import com.brabelia.mobilesdk.surveyengine.validators.RangeValidator
import com.brabelia.mobilesdk.surveyengine.validators.RequiredValidator
import com.brabelia.mobilesdk.surveyengine.validators.ResponseValidator
import com.brabelia.mobilesdk.surveyengine.validators.SelectionCountValidator
import com.brabelia.mobilesdk.surveyengine.validators.XssSafeValidator
import java.util.Locale

class ResponseValidationManager : ContextManager() {

    /**
     * Any constraint type missing from this map makes validateConstraint throw.
     */
    private val validators = mutableMapOf<ConstraintType, ResponseValidator>(
        ConstraintType.REQUIRED to RequiredValidator(),
        ConstraintType.RANGE to RangeValidator(),
        ConstraintType.XSS_SAFE to XssSafeValidator(),
        ConstraintType.NUMBER to NumericValidator(),
        ConstraintType.SCRIPT to NoOpValidator(),
        ConstraintType.MULTI_ITEM_SELECTED to SelectionCountValidator(),
        ConstraintType.SIZE to MaxLengthValidator()
    )

    fun validateValue(questionItem: Question2, declarator: QuestionDomain, value: String?, loopQualifyArgs: List<String>) : String? {
        // Skip validation for following variables and return immediately
        if (declarator.declaratorId.lowercase(Locale.getDefault()) == ReservedVariables.nameOf(4).lowercase(Locale.getDefault())) {
            // The reserved variable is compared case-insensitively and returned as is, even when
            // null, before any check runs.
            return value
        }
        val packageInfo = this.engineContext.packageInfo

        // NULL can be skipped for now
        if (value == null)
            // Null is returned untouched, before any constraint or package setting is read.
            return null

        val onUndefinedPreCode: UndefinedPrecodeHandling = packageInfo.handlingUndefinedPrecodes

        // 1.1. invalid precode on single/grid/grid3D question
        val precodeResult: OperationResult =
            if ((questionItem.nodeType == NodeType.SINGLE) || (questionItem.nodeType == NodeType.GRID) || (questionItem.nodeType == NodeType.GRID_3D)) {

                // the undefined precode handling applies to codes that no item defines
                val isDefinedItem: Boolean =
                    questionItem.rootDeclarator.items.any { item -> item.code == value }

                when {
                    // Defined codes are accepted whatever the undefined-precode handling says.
                    isDefinedItem -> OperationResult(true, null)
                    else -> {
                        // Only codes that no item defines reach here. CONTINUE_WITHOUT_STORING
                        // fails with a null message, so null is returned.
                        // CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT lets the value pass to the next
                        // stages, and ABORT throws.
                        when (onUndefinedPreCode) {
                            UndefinedPrecodeHandling.CONTINUE_WITHOUT_STORING -> OperationResult(false, null)
                            UndefinedPrecodeHandling.CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT -> OperationResult(true, null)
                            UndefinedPrecodeHandling.ABORT -> throw ScriptException("An attempt to store this invalid code '" + value + "' has occurred for question '" + declarator.declaratorId + "'")
                        }
                    }
                }
            }
            else {
                // Other node types skip the precode check entirely.
                OperationResult(true, null)
            }

        if (!precodeResult.isSuccess)
            return precodeResult.message

        // 1.2. invalid numeric data
        val onInvalidNumeric: InvalidNumericHandling = packageInfo.handlingInvalidNumericData

        // The first constraint that does not accept the value decides the result
        val numericResult = questionItem.findConstraints(ConstraintType.NUMBER)
            .filterIsInstance<DecimalConstraint>()
            .firstNotNullOfOrNull { dec ->

                when (NumericValidator.NumberValidResult.values()[Numbers.wrap(NumericValidator.NumericMessages.validateNumber(dec, value))]) {
                    // With any handling other than CONTINUE_WITHOUT_STORING a non-number throws;
                    // with it, the check fails with a null message.
                    NumericValidator.NumberValidResult.NOT_A_NUMBER -> {
                        if (onInvalidNumeric != InvalidNumericHandling.CONTINUE_WITHOUT_STORING)
                            throw ScriptException("Numeric constraint check failed for " + declarator.declaratorId + ": Value " + value + " is not a number")

                        OperationResult(false, null)
                    }
                    // The same rule applies to a value that breaks the constraint's digits or
                    // decimal-places limit.
                    NumericValidator.NumberValidResult.INVALID_FIELD_DEFINITION -> {
                        if (onInvalidNumeric != InvalidNumericHandling.CONTINUE_WITHOUT_STORING)
                            throw ScriptException("Numeric constraint check failed for " + declarator.declaratorId + ": Value " + value + " did not comply with the total number of digits/decimals places (" + dec.precision + ")/" + dec.scale)

                        OperationResult(false, null)
                    }
                    // Too many decimals is not fatal under any setting: the value is parsed as a
                    // Double, rounded with roundTo to the constraint's scale, and that text is
                    // returned in place of the input.
                    NumericValidator.NumberValidResult.DECIMALS_NUMBER_MIS_MATCH -> {
                        val number = value.toDouble()
                        val roundNumber = number.roundTo(dec.scale)
                        OperationResult(false, roundNumber.toString())
                    }
                    // A valid result yields null, so firstNotNullOfOrNull moves on to the next
                    // constraint; if every constraint accepts, or none exists, the stage succeeds.
                    NumericValidator.NumberValidResult.VALID_NUMBER -> {
                        null
                    }
                }
            } ?: OperationResult(true, null)
        if (!numericResult.isSuccess)
            return numericResult.message

        val onOverSizedValue = packageInfo.handlingOversizedTexts
        // An oversized value fails here only under CONTINUE_AND_TRUNCATE, and is then cut to the
        // first matching constraint's fieldWidth; under any other setting it passes this stage
        // unchanged.
        val stringValue: OperationResult = questionItem.findConstraints(ConstraintType.SIZE)
            .filterIsInstance<WidthConstraint>()
            .firstOrNull {
                it -> !MaxLengthValidator.MaxLengthChecks.isWithinLimit(it, value) && onOverSizedValue == OversizedTextHandling.CONTINUE_AND_TRUNCATE
            } ?.let{it ->
                OperationResult(false, value.truncate(it.fieldWidth))
            } ?: OperationResult(true, null)

        // Returns the truncated text when the width stage failed, otherwise the original value.
        return if (!stringValue.isSuccess)
            return stringValue.message
        else
            value
    }

    fun validateConstraint(questionItem: Question2, constraint: Constraint): ValidationError2? {
        // A missing validator throws rather than skipping the constraint; otherwise the
        // validator's result is returned as is.
        val validator = validators[constraint.type]
            ?: throw ScriptException("Not supported validation for constraint: " + constraint.type)
        return validator.validate(engineContext, constraint, questionItem)
    }
}
