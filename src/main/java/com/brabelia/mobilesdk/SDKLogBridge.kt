/*
 * Callbacks through which the SDK sends its info and error logs.
 */
package com.brabelia.mobilesdk

interface SDKLogBridge {
    fun onSDKInfoLogPrinted(message: String)
    fun onSDKErrorLogPrinted(message: String)
}
