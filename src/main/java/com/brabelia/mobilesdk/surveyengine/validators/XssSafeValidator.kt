/*
 * Flags a string answer that contains both an opening and a closing angle bracket. check fetches
 * the question's response as a string, and XssSafeChecks.checkXss turns a match into an XSS_SAFE
 * error carrying a localized resource message.
 */
package com.brabelia.mobilesdk.surveyengine.validators

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.ValidationErrorCode
import com.brabelia.mobilesdk.surveyengine.managers.ValidationError2
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.BasicConstraint
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.Constraint

/** This class validate data for xss attacks */
class XssSafeValidator : BaseValidator<BasicConstraint>(BasicConstraint::class.java) {
  object XssSafeChecks {
    /**
     * Index 0 holds the opening bracket and index 1 the closing one; checkXss reads them by
     * position.
     */
    internal val angleBrackets = mutableListOf("<", ">")

    internal fun checkXss(
      engineContext: SurveySession,
      constraint: BasicConstraint,
      value: String?
    ): ValidationError2? = value?.let {
      // Both brackets must appear, in any order and not necessarily adjacent, so "a < b" passes
      // while "b > a < c" fails; a null value yields null without any check.
      if (it.contains(angleBrackets[0]) && it.contains(angleBrackets[1])) {
        ValidationError2(
          ValidationErrorCode.XSS_SAFE,
          constraint,
          engineContext.renderManager.getResourceText("WI_XSS_SAFE_ERROR_11")
        )
      } else {
        null
      }
    }
  }

  override fun typeCode() = 2

  @Throws(ScriptException::class)
  override fun check(engineContext: SurveySession, constraint: BasicConstraint, questionItem: Question2):
    ValidationError2? {
    val value = engineContext.responseManager.getValue<String>(String::class.java, questionItem.rootDeclarator)

    return XssSafeChecks.checkXss(engineContext, constraint, value)
  }
}
