/*
 * Wraps a status and turns the body into text, typed JSON or file info.
 */
package com.brabelia.mobilesdk.sync.request

interface ApiResponse {
    fun toText(throwIfEmpty: Boolean = true): String
    fun <T> toJson(type: Class<T>): T
    fun toDownloadFileInfo(): DownloadFileInfo
    val statusCode: HttpStatus
}
