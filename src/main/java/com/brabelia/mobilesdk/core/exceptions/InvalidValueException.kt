/*
 * Checked exception that carries only a message, for invalid values.
 */
package com.brabelia.mobilesdk.core.exceptions

class InvalidValueException(message: String) : Exception(message)
