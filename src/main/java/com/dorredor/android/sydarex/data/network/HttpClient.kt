/*
 * Builds the networking stack. getOkHttpClient assembles an OkHttpClient with connection retries,
 * one timeout applied to connect, write and read, a default-header interceptor, and optional
 * authentication and cache interceptors. getRetrofit wraps such a client in Retrofit with an
 * RxJava 2 call adapter and a lenient Gson converter that uses a custom deserializer for
 * PersonalisationKey. Callers build the client first and then pass it in along with the base URL.
 */
package com.dorredor.android.sydarex.data.network

import android.content.Context
import com.dorredor.android.sydarex.data.network.interceptor.CacheInterceptor
import com.dorredor.android.sydarex.data.network.interceptor.DefaultHeaderInterceptor
import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.PersonalisationKey
import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.PersonalisationKeyDeserializer
import com.dorredor.android.sydarex.domain.common.Configuration
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class HttpClient {

    companion object {
        private const val API_TIMEOUT_SECONDS = 30L

        /**
         * context is used only by the cache interceptors, and a null cache leaves the client with
         * no disk cache and no caching interceptors.
         */
        fun getOkHttpClient(config: Configuration,
                            authenticationInterceptor: Interceptor? = null,
                            timeOutSeconds: Long = API_TIMEOUT_SECONDS,
                            context: Context? = null,
                            cache: Cache? = null): OkHttpClient {
            val okHttpClientBuilder = OkHttpClient.Builder()
                    .cache(cache)
                    .retryOnConnectionFailure(/* retryOnConnectionFailure */true)
                    .connectTimeout(timeOutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeOutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeOutSeconds, TimeUnit.SECONDS)
                    .addInterceptor(DefaultHeaderInterceptor.getDefaultHeaderInterceptor(config))

            // Interceptors run in the order they are added, so the default headers are already on
            // the request when the authentication interceptor sees it.
            authenticationInterceptor?.run {
                okHttpClientBuilder.addInterceptor(this)
            }

            // Add caching interceptors if a cache is present
            cache?.let {
                // The first is an application interceptor. The second, added with
                // addNetworkInterceptor, runs only for requests that actually reach the network,
                // not for responses served from the cache.
                okHttpClientBuilder.addInterceptor(CacheInterceptor.getCacheHeaderInterceptor(context))
                        .addNetworkInterceptor(CacheInterceptor.getForcedCacheHeaderInterceptor(context))
            }

            return okHttpClientBuilder.build()
        }

        fun getRetrofit(httpClient: OkHttpClient, baseUrl: String): Retrofit {
            return Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                            .registerTypeAdapter(PersonalisationKey::class.java, PersonalisationKeyDeserializer())
                            .setLenient()
                            .create()))
                    .baseUrl(baseUrl)
                    .client(httpClient)
                    .build()
        }
    }
}
