/*
 * Thrown when a question expression uses an unsupported function; the message reads
 * "[declaratorId][typeName] Not supported function: name".
 */
package com.brabelia.mobilesdk.core.exceptions

import com.brabelia.mobilesdk.scripting.surveyengine.common.exprobjs.QuestionExpression

class UnsupportedFunctionException(exprObj: QuestionExpression, function: String)
  : Exception("[" + exprObj.declarator.declaratorId + "][" + exprObj.typeName() + "] Not supported function: " + function)
