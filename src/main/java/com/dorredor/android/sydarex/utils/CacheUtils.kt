/*
 * After an HTTP error, replays the failed request against the given OkHttp cache with FORCE_CACHE.
 * If a successful cached response exists, its JSON body is parsed with Gson into responseType.
 * Otherwise the result is null.
 */
package com.dorredor.android.sydarex.utils

import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import retrofit2.HttpException

object CacheUtils {

    private val gson by lazy { GsonBuilder().create() }

    fun <T> readFromCache(throwable: Throwable, cache: Cache, responseType: Type): T? {
        val url =
            (throwable as? HttpException)?.response()?.raw()?.request?.url?.toString()
        // Any throwable that is not an HttpException, or that has no request attached, returns
        // null straight away.
        if (url != null) {
            (throwable as HttpException).response()?.raw()?.request?.let { request ->
                // Only-if-cached: the cache answers, or a 504 comes back without touching the network.
                OkHttpClient.Builder().cache(cache).build()
                    .newCall(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()).execute()
                    .takeIf { it.isSuccessful }?.let { cachedResponse ->
                    val responseBody = cachedResponse.body
                    // The synchronous execute blocks the calling thread while the cache is read.
                    // Gson returns null for a null body string.
                    return gson.fromJson(responseBody?.string(), responseType)
                }
            }
        }
        return null
    }
}
