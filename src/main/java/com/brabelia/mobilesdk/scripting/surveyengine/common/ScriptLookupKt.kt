/*
 * Script helper that reads a value by key from the session's channel manager.
 */
package com.brabelia.mobilesdk.scripting.surveyengine.common

import com.brabelia.mobilesdk.surveyengine.SurveySession

internal fun getValue(engineContext: SurveySession, key: String): String? {
    return engineContext.channelManager.getValue(key)
}
