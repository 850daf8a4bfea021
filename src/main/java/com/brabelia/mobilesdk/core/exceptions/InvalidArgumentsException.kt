/*
 * Exception for invalid arguments; its constructors can format the message from a function name
 * and its argument list, or prefix it as "[declaratorId][typeName] " from a question expression.
 */
package com.brabelia.mobilesdk.core.exceptions

import com.brabelia.mobilesdk.scripting.surveyengine.common.exprobjs.QuestionExpression

class InvalidArgumentsException : Exception {
    constructor(message: String, ex: Exception) : super(message, ex)
    constructor(message: String) : super(message)
    constructor(function: String, args: List<*>) : super("Arguments[" + args.toString() + "] are not valid for function: " + function)
    constructor(exprObj: QuestionExpression, message: String) : super("[" + exprObj.declarator.declaratorId + "][" + exprObj.typeName() + "] " + message)
}
