/*
 * Checks CacheUtils.readFromCache against a real OkHttp cache filled from a local JDK HttpServer.
 * A failed request for a URL fetched before is answered with the cached body parsed as Points, and
 * one for a URL never fetched gives null.
 */
package com.dorredor.android.sydarex.utils

import com.sun.net.httpserver.HttpServer
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import retrofit2.HttpException
import retrofit2.Response
import java.net.InetSocketAddress

class CacheUtilsTest {

    @get:Rule
    val folder = TemporaryFolder()

    data class Points(val points: Int)

    @Test
    fun aFailedRequestIsAnsweredFromTheCacheOnlyWhenItWasCached() {
        // Port 0 lets the system pick a free port, read back through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/points") { exchange ->
            val body = """{"points":120}""".toByteArray()
            // max-age=600 makes the response cacheable, so OkHttp writes it to the cache.
            exchange.responseHeaders.add("Cache-Control", "max-age=600")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            val cache = Cache(folder.newFolder(), 1024 * 1024)
            // This call only fills the cache; the response is closed without being read.
            OkHttpClient.Builder().cache(cache).build()
                .newCall(Request.Builder().url("$base/points").build()).execute().close()

            assertEquals(Points(120), CacheUtils.readFromCache<Points>(failure("$base/points"), cache, Points::class.java))
            assertNull(CacheUtils.readFromCache<Points>(failure("$base/other"), cache, Points::class.java))
        } finally {
            server.stop(0)
        }
    }

    private fun failure(url: String): HttpException {
        val raw = okhttp3.Response.Builder()
            .request(Request.Builder().url(url).build())
            .protocol(okhttp3.Protocol.HTTP_1_1).code(500).message("error").build()
        // Retrofit's Response.error needs a raw response that is not successful, hence the 500;
        // the URL on the raw request is what differs between the two lookups.
        return HttpException(Response.error<Any>("".toResponseBody(), raw))
    }
}
