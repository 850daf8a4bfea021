/*
 * Holds the fixed parameters of one survey session and turns them into either an authorization
 * header, fetched through the sync module's request object, or a web-survey URL built by
 * ServerUrls from all five values.
 */
package com.brabelia.mobilesdk.core.managers

import com.brabelia.mobilesdk.sync.SyncCore
import com.brabelia.mobilesdk.sync.domain.ServerUrls

internal class SyncAuthParams {
    val serverId: String
    val programKey: String
    val scale: Double
    val projectId: String
    val customData: Map<String, String>

    constructor(
            serverId: String,
            programKey: String,
            scale: Double,
            projectId : String,
            customData: Map<String, String>
    ) {
        this.serverId = serverId
        this.programKey = programKey
        this.scale = scale
        this.customData = customData
        this.projectId = projectId
    }

    /**
     * Suspends on the sync request and yields an empty string when the returned header map has no
     * Authorization entry.
     */
    suspend fun fetchAuthHeader(): String {
        val instance = SyncCore.SyncHolder.current().module.request

        return instance.getAuthHeader(serverId)["Authorization"] ?: ""
    }

    fun sign(): String {
        return ServerUrls.buildWebSurveyUrl(serverId, projectId, scale, programKey, customData)
    }
}
