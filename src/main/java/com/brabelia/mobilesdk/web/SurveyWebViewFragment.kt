/*
 * Shows a survey in a full-screen dialog built in code: a white frame holds a thin progress bar
 * above a WebView, with a close button drawn over the top end corner. A setupWebView overload must
 * run before the view is created, because the lateinit webViewManager supplies the signed URL, the
 * auth header and the ids passed to callbacks. Once the view exists, the header is fetched on the
 * SyncCore scope and the load is posted back to the main looper. Navigation, errors, the end of
 * the survey and the close button are reported through the optional SurveyWebViewFragmentCallback.
 * The dialogDismissed flag stops external links from opening dialogs after closing.
 */
package com.brabelia.mobilesdk.web

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.webkit.WebResourceErrorCompat

import com.brabelia.mobilesdk.R
import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.core.managers.SyncAuthParams
import com.brabelia.mobilesdk.exts.applyTint
import com.brabelia.mobilesdk.exts.dpToPx
import com.brabelia.mobilesdk.sync.SyncCore

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SurveyWebViewFragment : BaseWebViewFragment() {
    override var dialogAnimations: Int? = R.style.dialog_slide

    private lateinit var layContainer: FrameLayout
    private lateinit var layWebContainer: LinearLayout
    private lateinit var btnClose: ImageButton

    /**
     * Main-looper handler used to hop from the background token fetch back to the UI thread; its
     * queue is cleared in onDestroy.
     */
    private var handle = Handler(Looper.getMainLooper())

    companion object {
        const val PROGRESS_BAR_HEIGHT = 4f
        const val BTN_MARGIN = 4f
        const val TABLET_SCREEN_RATIO = 0.8f
        const val BUTTON_CLOSE_COLOR = "#99121821"
        fun newInstance() = SurveyWebViewFragment()
    }

    /**
     * Set only by setupWebView; reading it before that call throws
     * UninitializedPropertyAccessException, which affects onViewCreated, the callbacks and every
     * getter below.
     */
    private lateinit var webViewManager: SyncAuthParams

    /**
     * Becomes true on finish or close, after which onShouldOverrideUrlLoading lets every URL load
     * in place instead of opening an external dialog.
     */
    private var dialogDismissed: Boolean = false
    private var callback: SurveyWebViewFragmentCallback? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        layContainer = FrameLayout(requireContext()).apply {
            setBackgroundColor(Color.WHITE)
        }

        webView = WebView(requireContext()).apply {
            addSurveyEndListener {
                finishWebView()
            }
            contentDescription = "survey_webview"
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.WHITE)
            settings.javaScriptEnabled = true
            // Routes page events back to this fragment, which is passed as the client's listener.
            webViewClient = WrappedWebViewClient(this@SurveyWebViewFragment)
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
        }

        layWebContainer = LinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The horizontal style gives a thin bar, 4 dp tall, stacked above the WebView in this
            // vertical layout.
            progressBar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        PROGRESS_BAR_HEIGHT.dpToPx().toInt()).apply {
                    gravity = Gravity.CENTER
                }
            }
            orientation = LinearLayout.VERTICAL
            addView(progressBar)
            addView(webView)
        }

        layContainer.addView(layWebContainer)

        btnClose = ImageButton(requireContext()).apply {
            setOnClickListener(this@SurveyWebViewFragment)
            setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_black))
            applyTint()

            with(background) {
                // CLEAR with a transparent colour removes the button's default background, so only
                // the tinted icon shows over the page.
                setColorFilter(PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR))
            }
        }
        // Added after the web container, so the FrameLayout draws the button on top of the page.
        layContainer.addView(btnClose)

        // close button
        btnClose.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.TOP or Gravity.END
            marginEnd = BTN_MARGIN.dpToPx().toInt()
            topMargin = BTN_MARGIN.dpToPx().toInt()
        }

        return layContainer
    }

    private fun finishWebView() {
        // The flag is set after dismiss so navigations fired while the dialog closes do not open
        // an external dialog; completion is then reported with the server and project ids.
        dismiss()
        dialogDismissed = true
        callback?.onWebViewSurveyFinished(webViewManager.serverId, webViewManager.projectId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The token fetch runs on the SyncCore scope, off the main thread; the load is posted to
        // the main handler because WebView must be used from the UI thread, and onDestroy drops
        // the post if the fragment goes away first.
        SyncCore.SyncHolder.current().scope.launch {
            val token = webViewManager.fetchAuthHeader()
            // load the survey on the main thread with the fetched token
            handle.post {
                webView.loadUrl(webViewManager.sign(), mapOf("Authorization" to token))
            }
        }
    }

    /**
     * Full configuration, visible only inside the module; it must run before the fragment's view
     * is created.
     */
    internal fun setupWebView(serverId: String, programKey: String, scenarioId: Double,
                              projectId: String, customData: Map<String, String>) {
        webViewManager = SyncAuthParams(serverId, programKey, scenarioId, projectId, customData)
    }

    fun setupWebView(serverId: String, projectId: String, customData: Map<String, String>) {
        // Public variant with no program key, passing an empty key and a scenario id of 0.0 to
        // SyncAuthParams.
        webViewManager = SyncAuthParams(serverId, "", 0.0, projectId, customData)
    }

    internal fun getProjectId(): String {
        return webViewManager.projectId
    }

    @Throws(InterruptedException::class)
    fun getSurveyUrl(): SurveyWebViewUrl? = runBlocking {
        getSurveyUrlAsync().await()
    }

    fun getSurveyUrlAsync(): Deferred<SurveyWebViewUrl> {
        // Fetches the auth header on the SyncCore scope and pairs it with the signed URL, without
        // touching this fragment's WebView.
        return SyncCore.SyncHolder.current().scope.async {
            val token = webViewManager.fetchAuthHeader()
            SurveyWebViewUrl(webViewManager.sign(), token)
        }
    }

    fun getWebview(): WebView? {
        // Returns null until the base fragment marks the WebView ready.
        return if (webViewReady) {
            webView
        } else null
    }

    fun getCustomData(): Map<String, String>? {
        return webViewManager.customData
    }

    fun setCallback(callback: SurveyWebViewFragmentCallback?) {
        this.callback = callback
    }

    override fun onClick(v: View?) {
        // The close button sends clicks here; the base handler runs first, then the flag is set
        // and a quit, not a finish, is reported.
        super.onClick(v)
        dialogDismissed = true
        callback?.onWebViewSurveyQuit(webViewManager.serverId, webViewManager.projectId)
    }

    override fun onShouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // A URL without the project id, such as an outside link while projectId is abc, opens in a
        // UrlDialogFragment, and returning true stops this WebView from loading it; a URL like
        // .../abc/page2, or any URL once dismissed, returns false and loads in place.
        if (!url.contains(webViewManager.projectId) && !dialogDismissed) {
            val urlDialog = UrlDialogFragment.UrlDialogFragmentFactory.create()
                .apply {
                    setUrl(url)
                }
            urlDialog.show(requireFragmentManager(), "External WebView")
            return true
        }

        return false
    }

    override fun onError(request: WebResourceRequest, error: WebResourceErrorCompat) {
        // Every load error the client forwards is wrapped in a ScriptException carrying the
        // error's text.
        callback?.onWebViewSurveyError(webViewManager.serverId, webViewManager.projectId, ScriptException(error.toString()))
    }

    override fun onDestroy() {
        // Drops a pending loadUrl post so it cannot touch the WebView after destruction.
        handle.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
