/*
 * Contract for the HTTP layer. Each suspend call takes a URL and a header map and returns a
 * DefaultApiResponse; post and put also carry a body, which may be null.
 */
package com.brabelia.mobilesdk.sync.request

import com.brabelia.mobilesdk.sync.request.defaults.DefaultApiResponse

internal interface ApiRequest {
    suspend fun download(url: String, headers: Map<String, String>): DefaultApiResponse
    suspend fun get(url: String, headers: Map<String, String>): DefaultApiResponse
    suspend fun post(url: String, headers: Map<String, String>, body: Any?): DefaultApiResponse
    suspend fun put(url: String, headers: Map<String, String>, body: Any?): DefaultApiResponse
    suspend fun delete(url: String, headers: Map<String, String>): DefaultApiResponse
}
