/*
 * Higher-level SDK operations, keyed by a server id or by explicit URLs, covering configuration,
 * program loading, authentication, uploads, counters and package downloads. Every call except
 * getAuthHeader returns an ApiResponse; getAuthHeader returns a header map. The payload classes
 * are the request bodies for the auth token call and the two upload calls.
 */
package com.brabelia.mobilesdk.sync.request

import com.brabelia.mobilesdk.sync.payloads.ClientCredentials
import com.brabelia.mobilesdk.sync.payloads.JourneyLogPayload
import com.brabelia.mobilesdk.sync.payloads.RespondentPayload

@Suppress("Unused")
interface ApiRequestProvider {
    suspend fun getConfig(serverId: String): ApiResponse
    suspend fun getProgram(programUrl: String, runtimeUrl: String, programKey: String): ApiResponse
    suspend fun getProgramLoader(dfRuntimeUrl: String, programKey: String): ApiResponse
    suspend fun getAuthHeader(serverId: String): Map<String, String>
    suspend fun getAuthToken(serverId: String, payload: ClientCredentials): ApiResponse
    suspend fun uploadRespondent(serverId: String, surveyId: String, payload: RespondentPayload): ApiResponse
    suspend fun uploadJourneyLog(
        serverId: String,
        hubId: Long,
        tableName: String,
        payload: JourneyLogPayload
    ): ApiResponse

    suspend fun checkCfr(cfrUrl: String, programKey: String, surveyId: String, contactId: String): ApiResponse
    suspend fun getCounters(counterUrl: String): ApiResponse
    suspend fun downloadPackage(serverId: String, surveyId: String, currentVersion: Int): ApiResponse
}
