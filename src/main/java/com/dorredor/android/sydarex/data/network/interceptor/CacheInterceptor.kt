/*
 * Builds OkHttp interceptors that set Cache-Control from a CachePeriod annotation on the Retrofit
 * service method behind a request. Retrofit tags each request with an Invocation, which is read
 * back to find that method and its annotation. Requests without the annotation, or calls with a
 * null Context, pass through untouched. The header variant rewrites the request: offline it asks
 * only for cached data up to 30 days stale, and online it adds a max-age when the caller set none.
 * The forced variant instead rewrites response headers so the cache treats the result as fresh for
 * the annotated minutes.
 */
package com.dorredor.android.sydarex.data.network.interceptor

import android.content.Context
import android.text.TextUtils
import com.dorredor.android.sydarex.data.cache.CachePeriod
import com.dorredor.android.sydarex.dd.component.DDConnectivityStatus
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

object CacheInterceptor {
    private const val HEADER_CACHE_CONTROL_KEY = "Cache-Control"
    private const val HEADER_PRAGMA_KEY = "Pragma"

    /**
     * The Context is used only for the connectivity check, and passing null turns all cache
     * handling off.
     */
    fun getCacheHeaderInterceptor(context: Context?): Interceptor {
        return Interceptor { chain: Interceptor.Chain ->
            var response: Response
            // Requests not created by Retrofit carry no Invocation tag, so method and annotation
            // both end up null and the request goes straight through.
            val invocation: Invocation? = chain.request().tag(Invocation::class.java)
            val method: Method? = invocation?.method()
            var annotation: CachePeriod? = method?.getAnnotation(CachePeriod::class.java)

            //Only control the cache for Retrofit calls that have a CachePeriod annotation
            if (annotation != null && context != null) {
                //Handling offline and connected online scenario
                if (!DDConnectivityStatus.isConnectedToInternet(context)) {
                    //OFFLINE SCENARIO - If we have no connection, transform cache control to TAKE FROM CACHE in case of expired date
                    val cacheControl = CacheControl.Builder()
                        .maxStale(30, TimeUnit.DAYS)
                        .onlyIfCached()
                        .build()
                    response = chain.proceed(
                        chain.request().newBuilder()
                            .removeHeader(HEADER_PRAGMA_KEY)
                            .removeHeader(HEADER_CACHE_CONTROL_KEY)
                            .header(HEADER_CACHE_CONTROL_KEY, cacheControl.toString())
                            .build()
                    )
                    return@Interceptor response
                } else if (TextUtils.isEmpty(chain.request().header(HEADER_CACHE_CONTROL_KEY))) {
                    //ONLINE SCENARIO - No Cache-Control header set, cache for the annotated period
                    val cacheControl = CacheControl.Builder()
                        .maxAge(annotation.minute, TimeUnit.MINUTES)
                        .build()
                    // For example, minute = 10 produces "Cache-Control: max-age=600". A request
                    // whose own Cache-Control header is non-empty skips this branch and keeps that
                    // header.
                    response = chain.proceed(
                        chain.request().newBuilder()
                            .removeHeader(HEADER_PRAGMA_KEY)
                            .removeHeader(HEADER_CACHE_CONTROL_KEY)
                            .header(HEADER_CACHE_CONTROL_KEY, cacheControl.toString())
                            .build()
                    )
                    return@Interceptor response
                }
            }
            // Reached when the annotation or Context is missing, or when online with a
            // Cache-Control header the caller set itself.
            response = chain.proceed(chain.request())
            return@Interceptor response
        }
    }

    /**
     * Replaces whatever cache headers the server sent with a max-age from the annotation, so the
     * response counts as fresh for that many minutes even if the server forbade caching. The
     * Context is only checked for null here.
     */
    fun getForcedCacheHeaderInterceptor(context: Context?): Interceptor {
        return Interceptor { chain: Interceptor.Chain ->
            val response: Response
            val invocation: Invocation? = chain.request().tag(Invocation::class.java)
            val method: Method? = invocation?.method()
            var annotation: CachePeriod? = method?.getAnnotation(CachePeriod::class.java)

            //Only control the cache for Retrofit calls that have a CachePeriod annotation
            if (annotation != null && context != null) {
                //CACHE any response
                response = chain.proceed(chain.request())
                val cacheControl = CacheControl.Builder()
                    .maxAge(annotation.minute, TimeUnit.MINUTES)
                    .build()
                // The headers are rewritten on the response after the network call returns, not on
                // the request. For example, minute = 5 yields max-age=300.
                return@Interceptor response.newBuilder()
                    .removeHeader(HEADER_PRAGMA_KEY)
                    .removeHeader(HEADER_CACHE_CONTROL_KEY)
                    .header(HEADER_CACHE_CONTROL_KEY, cacheControl.toString())
                    .build()
            }
            return@Interceptor chain.proceed(chain.request())
        }
    }
}
