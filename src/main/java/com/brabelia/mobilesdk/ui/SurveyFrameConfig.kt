/*
 * Holds the required server and survey identifiers plus optional settings, several of which
 * SurveyFrame.load hands to the engine when it starts.
 */
package com.brabelia.mobilesdk.ui

class SurveyFrameConfig(
    val serverId: String,
    val surveyId: String
) {
    var languageId: Int? = null
    var programKey: String? = null
    var scenarioId: Long? = null
    var respondentValues: Map<String, String> = mutableMapOf()
    internal var respondentGuid: String? = null
    var customData: Map<String, String> = mutableMapOf()
}
