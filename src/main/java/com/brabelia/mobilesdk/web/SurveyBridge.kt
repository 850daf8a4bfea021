/*
 * Lets page scripts call mobileBridge.onSurveyEnd(), which runs the given Kotlin callback.
 */
package com.brabelia.mobilesdk.web

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView

@SuppressLint("AddJavascriptInterface")
internal fun WebView.addSurveyEndListener(onSurveyClosed: () -> Unit) {
    class SurveyEndBridge(private val onSurveyClosed: () -> Unit) {
        /**
         * WebView calls this method on a background thread, not the main thread.
         */
        @JavascriptInterface
        fun onSurveyEnd() {
            onSurveyClosed()
        }
    }

    addJavascriptInterface(SurveyEndBridge(onSurveyClosed), "mobileBridge")
}
