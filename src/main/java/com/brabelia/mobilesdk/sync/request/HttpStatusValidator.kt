package com.brabelia.mobilesdk.sync.request

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.sync.request.defaults.DefaultApiResponse

/**
 * UNKNOWN is accepted like OK. Every other status throws, and the response text goes into the
 * message.
 */
@Throws(ScriptException::class)
internal fun DefaultApiResponse.validate() {
    when (statusCode) {
        HttpStatus.OK, HttpStatus.UNKNOWN -> {}

        else -> {
            val errorText = toText(false)
            throw ScriptException("HTTP request failed: Code=$statusCode, Message=$errorText")
        }
    }
}
