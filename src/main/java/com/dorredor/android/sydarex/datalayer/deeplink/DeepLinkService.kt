/*
 * Keeps one pending deep link in the data store and delivers it once to a callback. Links that
 * pass the EDM check and whose path contains the EDM path are resolved in the background instead:
 * an HTTP GET returns JSON whose mobile deep link URL is mapped and delivered from the worker
 * thread. Home-navigation links and resolved EDM URLs have their cid and utm query values reported
 * as a state analytics event. setDeepLink fills the store; handleDeepLinkIfPresent consumes it.
 */
package com.dorredor.android.sydarex.datalayer.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebSettings
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.getHomeDeepLinkStateAnalytics
import com.dorredor.android.sydarex.domain.common.model.DeepLink
import com.dorredor.android.sydarex.domain.common.model.NavigateToHomeDeepLink
import com.dorredor.android.sydarex.domain.deeplink.DeepLinkCallback
import com.dorredor.android.sydarex.domain.deeplink.DeepLinkRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pushio.manager.PushIOManager
import timber.log.Timber
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class DeepLinkService(
    private val context: Context,
    private val deepLinkDataStore: DeepLinkDataStore,
    private val analyticsRepository: AnalyticsRepository,
    private val gson: Gson
) : DeepLinkRepository {
    companion object {
        private const val EDM_REQUEST_METHOD = "GET"
        private const val EDM_REQUEST_HEADER_ACCEPT = "application/json"
        private const val EDM_REQUEST_HEADER_CONTENT_TYPE = "application/json"

        private const val EDM_PATH = "/pub/acc"

        private const val HOST_SYDAREX_URL = "www.rewards.example"
        private const val HOST_HOME = "home"

        private const val QUERY_PARAM_CID = "cid"
        private const val QUERY_PARAM_UTM_SOURCE = "utm_source"
        private const val QUERY_PARAM_UTM_MEDIUM = "utm_medium"
        private const val QUERY_PARAM_UTM_CAMPAIGN = "utm_campaign"

        private const val SYDAREX_SCHEME = "sydarex"
        private const val HTTPS_SCHEME = "https"
        private const val HTTP_SCHEME = "http"
    }

    /**
     * `apply` returns the value read before the store is cleared, so the first call yields the
     * link and any later call yields null until setDeepLink runs again.
     */
    override fun getDeepLink(): DeepLink? = deepLinkDataStore.deepLink.apply {
        deepLinkDataStore.deepLink = null
    }

    /**
     * Reads without clearing, so the EDM check can inspect the URI without consuming the link.
     */
    override fun getDeepLinkData(): Uri? {
        return deepLinkDataStore.deepLink?.deepLinkUrl
    }

    override fun setDeepLink(action: String?, uri: String?) {
        deepLinkDataStore.deepLink = mapToDeepLink(action, uri)
    }

    override fun trackEmailConversion(intent: Intent) {
        PushIOManager.getInstance(context).trackEmailConversion(intent)
    }

    /**
     * The EDM check must run first: when it starts background work it has already cleared the
     * store, so nothing is delivered synchronously. Otherwise the link is consumed, delivered, and
     * reported only if it is a home-navigation link.
     */
    override fun handleDeepLinkIfPresent(deepLinkCallback: DeepLinkCallback) {
        val isProcessInitiated = isEdmDeepLinkProcessInitiated(deepLinkCallback)
        if (isProcessInitiated.not()) {
            val deepLink = getDeepLink()
            deepLink?.let {
                deepLinkCallback.onHandleDeepLink(it)
            }
            if (deepLink is NavigateToHomeDeepLink) {
                registerAnalyticsEvent(deepLink.deepLinkUrl)
            }
        }
    }

    // EDM links are resolved in the background; the callback is invoked once the real link is known.
    private fun isEdmDeepLinkProcessInitiated(deepLinkCallback: DeepLinkCallback): Boolean {
        getDeepLinkData()?.let { deepLinkUri ->
            if (deepLinkUri.toString().isEdmDeepLink) {
                // The EDM path may appear anywhere in the path, so "/x/pub/acc/9" qualifies.
                if (deepLinkUri.path?.isNotEmpty() == true && deepLinkUri.path!!.contains(EDM_PATH)) {
                    // Clearing here stops a later getDeepLink from delivering the unresolved EDM
                    // URL as well.
                    deepLinkDataStore.deepLink = null
                    // The default WebView user agent is read on the calling thread and passed into
                    // the task as a plain string.
                    val userAgentString = WebSettings.getDefaultUserAgent(context)
                    val executor = Executors.newSingleThreadExecutor()
                    executor.execute(getDeepLinkRunnable(deepLinkUri.toString(), userAgentString, deepLinkCallback))
                    // shutdown still lets the already-submitted task run, and the thread ends
                    // after it; each EDM link gets its own executor.
                    executor.shutdown()
                    return true
                }
            }
        }
        return false
    }

    /**
     * The callback runs on the worker thread, not the caller's. A failure in the request or
     * parsing is only logged, and the callback is then never invoked.
     */
    private fun getDeepLinkRunnable(deepLinkUrl: String, userAgent: String, deepLinkCallback: DeepLinkCallback) = Runnable {
        val url = URL(deepLinkUrl)
        var urlConnection: HttpURLConnection? = null
        try {
            urlConnection = url.openConnection() as HttpURLConnection
        } catch (e: Exception) {
            Timber.v(e)
            return@Runnable
        }
        try {
            urlConnection?.requestMethod = EDM_REQUEST_METHOD
            // Connect timeout is 30000 ms, i.e. 30 seconds.
            urlConnection?.connectTimeout = 30000
            urlConnection?.setRequestProperty("Content-Type", EDM_REQUEST_HEADER_CONTENT_TYPE)
            urlConnection?.setRequestProperty("Accept", EDM_REQUEST_HEADER_ACCEPT)
            urlConnection?.setRequestProperty("User-Agent", userAgent)

            try {
                val responseCode = urlConnection?.responseCode
                // Only 200 and 202 bodies are read; any other status is logged and the link is
                // dropped.
                if (responseCode != 200 && responseCode != 202) {
                    Timber.v("Error in resolving the responsys App Link url ")
                } else {
                    val responseData = processResponse(urlConnection!!)
                    // The body must be a JSON object. An array or invalid JSON throws, which the
                    // catch below logs.
                    val jsonObject: JsonObject = JsonParser.parseString(responseData).asJsonObject
                    val deepLinkData = gson.fromJson(jsonObject, DeepLinkData::class.java)
                    // Analytics is sent for the resolved URL even when mapToDeepLink returns null
                    // and no callback occurs.
                    deepLinkData.mobileDeepLinkUrl?.let {
                        mapToDeepLink(null, it)?.let { deepLink ->
                            deepLinkCallback.onHandleDeepLink(deepLink)
                        }
                        registerAnalyticsEvent(Uri.parse(it))
                    }
                }
            } catch (e: Exception) {
                Timber.v(e)
            }
        } catch (e: Exception) {
            Timber.v(e)
        } finally {
            urlConnection?.disconnect()
        }
    }

    @Throws(IOException::class)
    private fun processResponse(urlConnection: HttpURLConnection): String {
        // Lines are joined without separators, which keeps the JSON body intact.
        val responseContent = StringBuffer()
        val rd = BufferedReader(InputStreamReader(urlConnection.inputStream))
        var inputLine: String?
        while (rd.readLine().also { inputLine = it } != null) {
            responseContent.append(inputLine)
        }
        rd.close()
        return responseContent.toString()
    }

    /**
     * Each value defaults to an empty string. The event is always tracked, with empty values when
     * the host or scheme doesn't match or parsing throws.
     */
    private fun registerAnalyticsEvent(deeplinkUri: Uri?) {
        var cidValue = ""
        var utmSourceValue = ""
        var utmMediumValue = ""
        var utmCampaignValue = ""

        try {
            val hostValue = deeplinkUri?.host
            val schemeValue = deeplinkUri?.scheme

            var hostIsValid = false
            var schemeIsValid = false

            // The host must equal "home" or the rewards host exactly, and the scheme must be http,
            // https or sydarex.
            if (hostValue != null &&
                (hostValue == HOST_HOME || hostValue == HOST_SYDAREX_URL)
            ) {
                hostIsValid = true
            }

            if (schemeValue != null &&
                (schemeValue == HTTP_SCHEME ||
                        schemeValue == HTTPS_SCHEME ||
                        schemeValue == SYDAREX_SCHEME)
            ) {
                schemeIsValid = true
            }

            if (hostIsValid && schemeIsValid) {
                val deeplinkString = deeplinkUri.toString()
                val queryParamArr: List<String>
                queryParamArr = deeplinkString.split("?")
                if (queryParamArr.size >= 2) {
                    val queryString = queryParamArr[1]
                    if (queryString.contains("&")) {
                        val queryParamsArray = queryString.split("&")
                        for (i in queryParamsArray.indices) {
                            if (queryParamsArray[i].contains("=")) {
                                // Values are taken raw without URL decoding and stop at the next
                                // "=": "cid=a=b" yields "a". Unknown keys are ignored, and a
                                // repeated key keeps its last value.
                                val queryVal = queryParamsArray[i].split("=")
                                if (queryVal.size >= 2) {
                                    when (queryVal[0]) {
                                        QUERY_PARAM_CID -> cidValue = queryVal[1]
                                        QUERY_PARAM_UTM_SOURCE -> utmSourceValue = queryVal[1]
                                        QUERY_PARAM_UTM_MEDIUM -> utmMediumValue = queryVal[1]
                                        QUERY_PARAM_UTM_CAMPAIGN -> utmCampaignValue = queryVal[1]
                                    }
                                }
                            }
                        }
                    } else {
                        // A single parameter is matched by the substring "cid=" and everything
                        // after its first occurrence becomes the cid, so "cid=7" yields "7".
                        if (queryString.contains("${QUERY_PARAM_CID}=")) {
                            val queryVal = queryString.split("${QUERY_PARAM_CID}=")
                            if (queryVal.size >= 2) {
                                cidValue = queryVal[1]
                            }
                        } else {
                            // Without "cid=", only the three utm keys are recognised; any other
                            // single parameter leaves every value empty.
                            val queryVal = queryString.split("=")
                            if (queryVal.size >= 2) {
                                when (queryVal[0]) {
                                    QUERY_PARAM_UTM_SOURCE -> utmSourceValue = queryVal[1]
                                    QUERY_PARAM_UTM_MEDIUM -> utmMediumValue = queryVal[1]
                                    QUERY_PARAM_UTM_CAMPAIGN -> utmCampaignValue = queryVal[1]
                                }
                            }
                        }
                    }
                }
            }
        } catch (exception: NullPointerException) {
            Timber.d(exception)
        } catch (exception: IndexOutOfBoundsException) {
            Timber.d(exception)
        } catch (exception: Exception) {
            Timber.d(exception)
        }

        // Placed after the try block so that an extraction failure still produces an event.
        analyticsRepository.trackState(
            getHomeDeepLinkStateAnalytics(
                cidValue,
                utmSourceValue,
                utmMediumValue,
                utmCampaignValue

            )
        )
    }
}
