/*
 * Checked exception that carries only a message, for expression errors.
 */
package com.brabelia.mobilesdk.core.exceptions

class ExpressionException(message: String) : Exception(message)
