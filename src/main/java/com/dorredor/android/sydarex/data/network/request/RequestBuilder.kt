/*
 * Helpers for OkHttp interceptors that copy the chain's current request and add a single auth
 * header to the copy.
 */
package com.dorredor.android.sydarex.data.network.request

import com.dorredor.android.sydarex.domain.common.Configuration

import okhttp3.Interceptor
import okhttp3.Request

class RequestBuilder {

    companion object {
        const val AUTHORIZATION_PREFIX = "Bearer"
        const val HEADER_AUTHORIZATION = "Authorization"
        const val HEADER_API_SUBSCRIPTION_KEY = "Ocp-Apim-Subscription-Key"

        /**
         * addHeader appends rather than replaces, so any Authorization header already on the
         * request stays alongside the new one.
         */
        fun buildAccessTokenRequest(chain: Interceptor.Chain, accessToken: String?): Request {
            return chain.request().newBuilder()
                .addHeader(HEADER_AUTHORIZATION, "$AUTHORIZATION_PREFIX $accessToken")
                .build()
        }

        /**
         * Reads the subscription key from Configuration on each call and adds it under the header
         * name Ocp-Apim-Subscription-Key.
         */
        fun buildBasicAzureRequest(chain: Interceptor.Chain, config: Configuration): Request {
            return chain.request().newBuilder()
                .addHeader(HEADER_API_SUBSCRIPTION_KEY, config.apiSubscriptionKey)
                .build()
        }
    }
}
