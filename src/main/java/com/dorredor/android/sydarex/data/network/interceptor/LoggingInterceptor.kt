/*
 * Creates an OkHttp logging interceptor that writes request and response lines, including headers
 * and full bodies, to Timber at debug level.
 */
package com.dorredor.android.sydarex.data.network.interceptor

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

object LoggingInterceptor {
    fun getLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Timber.d(message)
            }
        })
                .setLevel(HttpLoggingInterceptor.Level.BODY)
    }
}
