/*
 * Builds OkHttp interceptors that rewrite each outgoing request through RequestBuilder before
 * passing it on. One adds an access token looked up per base URL, and the other builds the request
 * from a Configuration only.
 */
package com.dorredor.android.sydarex.data.network.interceptor

import com.dorredor.android.sydarex.data.network.request.RequestBuilder
import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository
import com.dorredor.android.sydarex.domain.common.Configuration
import okhttp3.Interceptor

object AuthenticationInterceptor {
    fun getMemberClientInterceptor(authenticationTokenRepository: AuthenticationTokenRepository, baseUrl: String) : Interceptor {
        return Interceptor { chain ->
            val accessToken: String? = authenticationTokenRepository.getAccessToken(baseUrl)
            chain.proceed(RequestBuilder.buildAccessTokenRequest(chain, accessToken))
        }
    }

    fun getAzureBasicInterceptor(config: Configuration) : Interceptor {
        return Interceptor { chain ->
            chain.proceed(RequestBuilder.buildBasicAzureRequest(chain, config))
        }
    }
}
