/*
 * Storage contract for one respondent's answer data, addressed by server id, survey id and
 * respondent guid, held as four string maps with nullable values: response control, response,
 * respondent values and custom data.
 */
package com.brabelia.mobilesdk.database.domain

interface ResponseDb {
    fun getResponseControl(serverId: String, surveyId: String, respondentGuid: String): Map<String, String?>

    fun getResponse(serverId: String, surveyId: String, respondentGuid: String): Map<String, String?>

    /**
     * The response and its control map are written together in one call, while respondent values
     * and custom data each have their own update.
     */
    fun updateResponse(serverId: String, surveyId: String, respondentGuid: String, responseControl: Map<String, String?>, response: Map<String, String?>)

    fun getRespondentValue(serverId: String, surveyId: String, respondentGuid: String): Map<String, String?>

    fun updateRespondentValue(serverId: String, surveyId: String, respondentGuid: String, respondentValue: Map<String, String?>)

    fun getCustomData(serverId: String, surveyId: String, respondentGuid: String, key: String): String?

    fun getCustomData(serverId: String, surveyId: String, respondentGuid: String): Map<String, String?>

    fun updateCustomData(serverId: String, surveyId: String, respondentGuid: String, customData: Map<String, String?>)
}
