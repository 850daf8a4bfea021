package com.brabelia.mobilesdk.web

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.webkit.WebResourceErrorCompat

/**
 * A full-screen dialog that shows one WebView with a progress bar above it. Subclasses build the
 * views in onCreateView; the close button calls onClick, which dismisses the dialog.
 */
abstract class BaseWebViewFragment : DialogFragment(), WrappedWebViewClient.OnWebViewListener, View.OnClickListener {
    protected lateinit var webView: WebView
    protected lateinit var progressBar: ProgressBar

    /** True once the first page has finished loading. */
    protected var webViewReady: Boolean = false

    /** The window animations of the dialog, a style resource. */
    open var dialogAnimations: Int? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        FullScreenDialog(requireContext()).apply {
            dialogAnimations?.let { window?.setWindowAnimations(it) }
        }

    override fun onClick(v: View?) {
        dismiss()
    }

    override fun onLoadResource(url: String?) {
    }

    override fun onPageFinished(url: String?) {
        progressBar.visibility = View.GONE
        webViewReady = true
    }

    override fun onError(request: WebResourceRequest, error: WebResourceErrorCompat) {
    }

    override fun onShouldOverrideUrlLoading(view: WebView, url: String): Boolean = false

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
    }
}
