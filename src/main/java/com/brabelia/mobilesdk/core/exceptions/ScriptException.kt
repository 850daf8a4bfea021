/*
 * Script error whose message can append a cause's text or a list of exceptions.
 */
package com.brabelia.mobilesdk.core.exceptions

class ScriptException : Exception {
  constructor(message: String) : super(message)
  /**
   * The cause appears only as text in the message and is not chained as the exception's cause.
   */
  constructor(message: String, ex: Exception) : super("$message $ex")
  constructor(message: String, exceptions: List<Exception>) : super("$message: $exceptions")
}
