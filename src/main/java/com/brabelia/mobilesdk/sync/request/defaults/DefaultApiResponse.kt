package com.brabelia.mobilesdk.sync.request.defaults

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.core.framework.extmodules.ExtModuleFactory
import com.brabelia.mobilesdk.sync.request.ApiResponse
import com.brabelia.mobilesdk.sync.request.DownloadFileInfo
import com.brabelia.mobilesdk.sync.request.HttpStatus

internal class DefaultApiResponse(
    private val text: String?,
    val statusCodeValue: Int
) : ApiResponse {

    var downloadFileInfo: DownloadFileInfo? = null

    /**
     * Download responses carry no text, so toText on them returns an empty string or throws.
     */
    constructor(statusCodeValue: Int, fileInfo: DownloadFileInfo) : this(null, statusCodeValue) {
        downloadFileInfo = fileInfo
    }

    override val statusCode: HttpStatus
        get() = HttpStatus.byCode[statusCodeValue] ?: HttpStatus.UNKNOWN

    override fun toDownloadFileInfo(): DownloadFileInfo {
        return downloadFileInfo ?: throw ScriptException("Downloaded file is not exist.")
    }

    override fun <T> toJson(type: Class<T>): T {
        val jsonBody = toText()
        return ExtModuleFactory.forString(jsonBody).fromJson(type)
    }

    override fun toText(throwIfEmpty: Boolean): String {
        // A missing body yields an empty string unless the caller requires content
        return this.text ?: if (throwIfEmpty) {
            throw ScriptException("Response data is empty. Failed to parse to text")
        } else {
            ""
        }
    }
}
