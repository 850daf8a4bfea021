/*
 * Declares the one-method callback that SurveySDK.setScriptBridge stores as scriptBridge; passing
 * null clears it.
 */
package com.brabelia.mobilesdk

interface SurveyScriptBridge {
    fun consoleLog(text: String)
}
