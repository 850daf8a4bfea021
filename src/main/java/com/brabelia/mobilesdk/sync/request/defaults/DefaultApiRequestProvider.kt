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
import com.brabelia.mobilesdk.utils.NetworkUtils2

/**
 * Each request checks connectivity first, so an offline device fails fast with ScriptException and
 * never reaches the token lookup or the HTTP client.
 */
internal class DefaultApiRequestProvider : ApiRequestProvider {

    private val httpClient = HttpApiRequest()

    private fun checkConnection(request: String) {
        if (!NetworkUtils2.isNetworkAvailable(BrabeliaSDK.androidContext))
            // The label only appears in this message and is not used for anything else.
            throw ScriptException("Request[$request] is skipped. Connection is not available")
    }

    override suspend fun checkCfr(
        serverUri: String,
        clientId: String,
        accessToken: String,
        projectSID: String
    ): ApiResponse {
        checkConnection("checkCfr")
        val url = ServerUrls.buildSurveyLinkUrl(serverUri, accessToken, projectSID)
        // The client id goes in an X-ClientId header, and this call sends no Authorization header.
        return httpClient.get(url, mapOf("X-ClientId" to clientId))
    }

    override suspend fun downloadPackage(
        serverBasePath: String,
        packageId: String,
        contentSize: Int
    ): ApiResponse {
        checkConnection("downloadPackageAsync")
        val url = ServerUrls.buildPackagesUrl(contentSize, serverBasePath, packageId)
        return httpClient.download(url, getAuthHeader(serverBasePath))
    }

    override suspend fun getAuthHeader(serverBasePath: String): Map<String, String> {
        // A token from the app's accessTokenProvider wins. The token stored in the sync repository
        // is used only when there is no provider or it returns null.
        val userToken = BrabeliaSDK.accessTokenProvider?.getAccessToken(serverBasePath)
            ?: SyncCore.SyncHolder.current().repository.fetchToken(serverBasePath)

        // The token is sent as the header value exactly as obtained, with no scheme prefix added
        // here.
        return mapOf(
            "Authorization" to userToken
        )
    }

    override suspend fun getAuthToken(
        serverBasePath: String,
        credentials: ClientCredentials
    ): ApiResponse {
        checkConnection("getAuthTokenAsync")
        val url = ServerUrls.buildAuthCodeUrl(serverBasePath)
        // This is the call that obtains a token, so it sends no auth header and the credentials
        // travel in the body.
        return httpClient.post(url, emptyMap(), credentials)
    }

    override suspend fun getConfig(serverBasePath: String): ApiResponse {
        checkConnection("getDfRuntime")
        val url = ServerUrls.buildConfigsUrl(serverBasePath)
        return httpClient.get(url, emptyMap())
    }

    override suspend fun getCounters(sdkApiCountersUrl: String): ApiResponse {
        checkConnection("getCounters")
        // The counters URL is used as given rather than built through ServerUrls, and no auth
        // header is attached.
        return httpClient.get(sdkApiCountersUrl, emptyMap())
    }

    override suspend fun getProgram(
        serverBasePath: String,
        programSid: String,
        cursor: String
    ): ApiResponse {
        checkConnection("getProgram")
        val url = ServerUrls.buildProgramUrl(serverBasePath, programSid, cursor)
        return httpClient.get(url, emptyMap())
    }

    override suspend fun getProgramLoader(accessToken: String, serverUri: String): ApiResponse {
        checkConnection("sdkLoader")
        val url = ServerUrls.buildSdkLoaderUrl(accessToken, serverUri)
        return httpClient.get(url, emptyMap())
    }

    override suspend fun uploadJourneyLog(
        serverBasePath: String,
        projectId: Long,
        programId: String,
        payload: JourneyLogPayload
    ): ApiResponse {
        checkConnection("uploadEventLog")
        val authHeader = getAuthHeader(serverBasePath)
        val url = ServerUrls.buildCustomDataUrl(serverBasePath, projectId, programId)
        return httpClient.post(url, authHeader, payload)
    }

    override suspend fun uploadRespondent(
        serverBasePath: String,
        respondentId: String,
        payload: RespondentPayload
    ): ApiResponse {
        checkConnection("downloadPackageAsync")
        val url = ServerUrls.buildRespondentsUrl(serverBasePath, respondentId)
        return httpClient.post(url, getAuthHeader(serverBasePath), payload)
    }
}
