package com.brabelia.mobilesdk.sync.request.defaults

import com.brabelia.mobilesdk.core.CoreContext
import com.brabelia.mobilesdk.core.DeviceInfo
import java.io.IOException
import java.net.URL
import java.net.URLConnection
import javax.net.ssl.HttpsURLConnection

internal class HttpConnectionFactory {

    /**
     * Default headers are appended after the caller's. Identical pairs are dropped and values
     * sharing a key are joined by commas, with the caller's value first. For example, a caller
     * value "a" for X-Brabelia-SdkVersion plus the default "b" sends "a,b".
     */
    @Throws(IOException::class)
    fun openConnection(url: String, headers: Map<String, String>): URLConnection{
        // Add default headers to input headers
        val allHeaders = (headers.asSequence() + mapOf(
            "X-Brabelia-SdkAppName" to CoreContext.CoreContextAccessor.requireInstance().device.appName,
            "X-Brabelia-SdkVersion" to DeviceInfo.getConfigValue()
        ).asSequence()).distinct().groupBy(keySelector = {it.key}, valueTransform = {it.value}).mapValues { it.value.joinToString(",") }

        val connection = URL(url).openConnection()
        allHeaders.keys.forEach { connection.setRequestProperty(it, allHeaders[it]) }
        // Connect and read each time out after 120000 ms, which is two minutes.
        connection.connectTimeout = 120000
        connection.readTimeout = 120000

        when (connection) {
            is HttpsURLConnection -> {
                // No HTTPS-specific setup
            }
        }

        return connection
    }
}
