/*
 * Rejects a text answer longer than the constraint's field width. check reads the question's
 * current string response and passes it to MaxLengthChecks. MaxLengthChecks returns null when the
 * length fits, or a SIZE error whose message is rendered from a resource template with the limit
 * filled in.
 */
package com.brabelia.mobilesdk.surveyengine.validators

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.managers.Template
import com.brabelia.mobilesdk.surveyengine.managers.ValidationError2
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.Constraint
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.WidthConstraint
import com.brabelia.mobilesdk.surveyengine.ValidationErrorCode

/** This class validate data for max text input value. */
class MaxLengthValidator : BaseValidator<WidthConstraint>(WidthConstraint::class.java) {

  override fun typeCode(): Int = 3

  @Throws(ScriptException::class)
  override fun check(engineContext: SurveySession, constraint: WidthConstraint, questionItem: Question2):
    ValidationError2? {

    val value = engineContext.responseManager.getValue<String>(String::class.java, questionItem.rootDeclarator)

    return MaxLengthChecks.checkLength(engineContext, constraint, value)
  }

  object MaxLengthChecks {

    /**
     * A null value counts as within the limit, so an unanswered question never fails here; the
     * bound is inclusive, e.g. width 10 accepts a 10-character string and rejects an 11-character
     * one.
     */
    internal fun isWithinLimit(
      constraint: WidthConstraint,
      value: String?
    ): Boolean =
      value?.length?.let {
        constraint.fieldWidth >= it
      } ?: kotlin.run {
        true
      }

    internal fun checkLength(
      engineContext: SurveySession,
      constraint: WidthConstraint,
      value: String?
    ): ValidationError2? {

      if (!isWithinLimit(constraint, value)) {
        // The MAX_SIZE placeholder in the resource text is replaced by the field width as a
        // string, e.g. "10".
        val errorMessage = Template(engineContext)
          .setSpec(engineContext.renderManager.getResourceText("WI_TOO_LONG_11"))
          .putValue("MAX_SIZE", constraint.fieldWidth.toString())
          .render()

        return ValidationError2(
          ValidationErrorCode.SIZE,
          constraint,
          errorMessage
        )
      }
      return null
    }
  }
}
