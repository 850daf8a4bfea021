/*
 * Makes the SDK's HTTP calls to the sync server and its related endpoints. Each request method
 * first runs checkConnection, which throws before any URL is built when the device reports no
 * network. It then builds its URL through ServerUrls, except getCounters, which takes its URL as
 * given. Finally it hands the URL to one shared HttpApiRequest with the headers that call needs.
 * Package downloads and journey-log and respondent uploads add an Authorization header from
 * getAuthHeader, checkCfr sends the program key as X-ClientId, and the other calls send no
 * headers.
 */
package com.brabelia.mobilesdk.sync.request.defaults

import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.sync.SyncCore
import com.brabelia.mobilesdk.sync.domain.ServerUrls
import com.brabelia.mobilesdk.sync.payloads.ClientCredentials
import com.brabelia.mobilesdk.sync.payloads.JourneyLogPayload
import com.brabelia.mobilesdk.sync.payloads.RespondentPayload
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider
import com.brabelia.mobilesdk.sync.request.ApiResponse
import com.brabelia.mobilesdk.utils.NetworkUtils

internal class DefaultApiRequestProvider : ApiRequestProvider {

    /**
     * One client instance is reused by every request this provider sends.
     */
    private val httpClient = HttpApiRequest()

    /**
     * The label appears only in the exception message, so a failed check names the call that was
     * skipped; availability is judged from the Android context held by BrabeliaSDK.
     */
    private fun checkConnection(request: String) {
        if (!NetworkUtils.isNetworkAvailable(BrabeliaSDK.androidContext))
            throw ScriptException("Request[$request] is skipped. Connection is not available")
    }

    override suspend fun checkCfr(
        cfrUrl: String,
        programKey: String,
        surveyId: String,
        contactId: String
    ): ApiResponse {
        checkConnection("checkCfr")
        val url = ServerUrls.buildSurveyLinkUrl(cfrUrl, surveyId, contactId)
        return httpClient.get(url, mapOf("X-ClientId" to programKey))
    }

    override suspend fun downloadPackage(
        serverId: String,
        surveyId: String,
        currentVersion: Int
    ): ApiResponse {
        checkConnection("downloadPackageAsync")
        val url = ServerUrls.buildPackagesUrl(currentVersion, serverId, surveyId)
        return httpClient.download(url, getAuthHeader(serverId))
    }

    /**
     * Runs no connection check of its own. The token comes from the app's access token provider
     * when one is set and returns a value, otherwise from the current sync repository for that
     * server, and it is used as the header value exactly as returned.
     */
    override suspend fun getAuthHeader(serverId: String): Map<String, String> {
        val userToken = BrabeliaSDK.accessTokenProvider?.getAccessToken(serverId)
            ?: SyncCore.SyncHolder.current().repository.fetchToken(serverId)

        return mapOf(
            "Authorization" to userToken
        )
    }

    override suspend fun getAuthToken(
        serverId: String,
        payload: ClientCredentials
    ): ApiResponse {
        // Posts the credentials with no Authorization header, so this call does not depend on a
        // token already being available.
        checkConnection("getAuthTokenAsync")
        val url = ServerUrls.buildAuthCodeUrl(serverId)
        return httpClient.post(url, emptyMap(), payload)
    }

    override suspend fun getConfig(serverId: String): ApiResponse {
        checkConnection("getDfRuntime")
        val url = ServerUrls.buildConfigsUrl(serverId)
        return httpClient.get(url, emptyMap())
    }

    override suspend fun getCounters(counterUrl: String): ApiResponse {
        checkConnection("getCounters")
        return httpClient.get(counterUrl, emptyMap())
    }

    override suspend fun getProgram(
        programUrl: String,
        runtimeUrl: String,
        programKey: String
    ): ApiResponse {
        checkConnection("getProgram")
        val url = ServerUrls.buildProgramUrl(programUrl, runtimeUrl, programKey)
        return httpClient.get(url, emptyMap())
    }

    override suspend fun getProgramLoader(dfRuntimeUrl: String, programKey: String): ApiResponse {
        checkConnection("sdkLoader")
        val url = ServerUrls.buildSdkLoaderUrl(dfRuntimeUrl, programKey)
        return httpClient.get(url, emptyMap())
    }

    override suspend fun uploadJourneyLog(
        serverId: String,
        hubId: Long,
        tableName: String,
        payload: JourneyLogPayload
    ): ApiResponse {
        checkConnection("uploadEventLog")
        // Both the header and the URL are resolved before the post is sent, so the token lookup
        // happens only after the connection check has passed.
        val authHeader = getAuthHeader(serverId)
        val url = ServerUrls.buildCustomDataUrl(serverId, hubId, tableName)
        return httpClient.post(url, authHeader, payload)
    }

    override suspend fun uploadRespondent(
        serverId: String,
        surveyId: String,
        payload: RespondentPayload
    ): ApiResponse {
        checkConnection("downloadPackageAsync")
        val url = ServerUrls.buildRespondentsUrl(serverId, surveyId)
        return httpClient.post(url, getAuthHeader(serverId), payload)
    }
}
