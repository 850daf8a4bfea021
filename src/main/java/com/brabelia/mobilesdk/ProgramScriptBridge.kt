/*
 * Callback that lets the host app receive console log text.
 */
package com.brabelia.mobilesdk

interface ProgramScriptBridge {
  fun consoleLog(text: String)
}
