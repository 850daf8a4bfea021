/*
 * Script helpers that fetch no-response text from the session's render manager, either for the
 * current channel or for an id passed by the caller.
 */
package com.brabelia.mobilesdk.scripting.surveyengine

import com.brabelia.mobilesdk.surveyengine.SurveySession

internal fun getDefaultScript(engineContext: SurveySession): String {
    return engineContext.renderManager.getNoResponseText(engineContext.currentChannel)
}

internal fun getScriptById(engineContext: SurveySession, scriptId: Int): String {
    return engineContext.renderManager.getNoResponseText(scriptId)
}
