/*
 * Adapts WebViewClientCompat events to an OnWebViewListener, which SurveyWebViewFragment passes in
 * as itself. Page, resource and history events call super and then forward, while errors forward
 * without calling super. The listener is read through WeakDelegate on each event. When it yields
 * null, both URL-override callbacks return true, so the WebView loads no new page.
 */
package com.brabelia.mobilesdk.web

import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat

import com.brabelia.mobilesdk.utils.WeakDelegate

class WrappedWebViewClient(listener: OnWebViewListener) : WebViewClientCompat() {

    interface OnWebViewListener {
        fun onLoadResource(url: String?)
        fun onPageFinished(url: String?)
        fun onError(request: WebResourceRequest, error: WebResourceErrorCompat)
        fun onShouldOverrideUrlLoading(view: WebView, url: String): Boolean
        fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean)
    }


    /**
     * Read through the delegate on every access, so each forward uses ?. and is skipped when the
     * value is null.
     */
    private val listener by WeakDelegate(listener)

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        listener?.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        listener?.onLoadResource(url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceErrorCompat) {
        listener?.onError(request, error)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener?.onPageFinished(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Both override overloads go through one listener method; the request variant passes its
        // URL as a string.
        return listener?.onShouldOverrideUrlLoading(view, url) ?: true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return listener?.onShouldOverrideUrlLoading(view, request.url.toString()) ?: true
    }
}
