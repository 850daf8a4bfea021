package com.brabelia.mobilesdk.sync.request

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.sync.request.defaults.DefaultApiResponse

/**
 * OK passes, and so does another 2xx code outside the list (UNKNOWN). Every other status throws,
 * and the response text goes into the message.
 */
@Throws(ScriptException::class)
internal fun DefaultApiResponse.validate() {
    when (statusCode) {
        HttpStatus.OK -> {}

        else -> if (statusCodeValue !in 200..299) {
            val errorText = toText(false)
            throw ScriptException("HTTP request failed: Code=$statusCode, Message=$errorText")
        }
    }
}
