/*
 * Wraps every request with JSON content headers and app identification headers taken from a
 * Configuration, plus a random request ID. It then forwards the request and returns the response
 * unchanged.
 */
package com.dorredor.android.sydarex.data.network.interceptor

import com.dorredor.android.sydarex.domain.common.Configuration
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object DefaultHeaderInterceptor {
    private const val HEADER_ACCEPT = "Accept"
    private const val HEADER_CONTENT_TYPE = "content-type"
    private const val HEADER_X_APP_PLATFORM = "X-App-Platform"
    private const val HEADER_X_APP_VERSION = "X-App-Version"
    private const val HEADER_X_OS_VERSION = "X-OS-Version"
    private const val HEADER_X_REQUEST_ID = "X-Request-Id"
    private const val PLATFORM_NAME = "Android"
    private const val CONTENT_FORMAT = "application/json"

    fun getDefaultHeaderInterceptor(config: Configuration) : Interceptor {
        return  Interceptor { chain: Interceptor.Chain ->
            var response: Response
            val original: Request = chain.request()
            // addHeader appends rather than replaces, so a request that already has content-type
            // or Accept ends up sending both values.
            val requestBuilder: Request.Builder = original.newBuilder()
                    .addHeader(HEADER_CONTENT_TYPE, CONTENT_FORMAT)
                    .addHeader(HEADER_ACCEPT, CONTENT_FORMAT)

            // A new UUID is made each time a request passes through this interceptor, so retries
            // that re-enter it get different IDs.
            val requestId = UUID.randomUUID().toString()

            response = chain.proceed(requestBuilder
                    .addHeader(HEADER_X_REQUEST_ID, requestId)
                    .addHeader(HEADER_X_APP_PLATFORM, PLATFORM_NAME)
                    .addHeader(HEADER_X_APP_VERSION, config.appVersion)
                    .addHeader(HEADER_X_OS_VERSION, config.osVersion)
                    .build())

            response
        }
    }
}
