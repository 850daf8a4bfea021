/*
 * Script-facing accessors on a SurveySession. They return the server id and read or write
 * respondent values through the respondent manager, and a write to any of three reserved variable
 * names is refused.
 */
package com.brabelia.mobilesdk.scripting.surveyengine.common

import com.brabelia.mobilesdk.core.exceptions.InvalidArgumentsException
import com.brabelia.mobilesdk.surveyengine.ReservedVariables
import com.brabelia.mobilesdk.surveyengine.SurveySession

internal fun getServerId(engineContext: SurveySession): String {
    return engineContext.serverId
}

internal fun getRespondentValue(engineContext: SurveySession, id: String): String? {
    return engineContext.respondentManager.getValue(id)
}

@Throws(InvalidArgumentsException::class)
internal fun setRespondentValue(engineContext: SurveySession, id: String, value: String) {
    // Reserved respondent variables may not be written from scripts
    val reservedVariables = arrayOf(
        ReservedVariables.nameOf(1),
        ReservedVariables.nameOf(2),
        ReservedVariables.nameOf(3)
    )

    // The id is lowercased before the check, so the match relies on nameOf giving lowercase names.
    // A refused id throws before setValue runs, which leaves respondent data unchanged.
    if (reservedVariables.contains(id.toLowerCase())) {
        throw InvalidArgumentsException("Respondent value is not accessible: $id")
    }

    engineContext.respondentManager.setValue(id, value)
}
