/*
 * Shows a web page in a dialog fragment whose views are all built in code. A header holds the
 * page's host name and a close button, with a thin progress bar below it and a WebView filling the
 * rest. onCreateView reads url for both the label and the first load, so setUrl must be called
 * before the view is created. The url is saved in the instance state and restored at the start of
 * onCreateView. The doUpdateVisitedHistory and onShouldOverrideUrlLoading overrides keep the label
 * on the current host and open followed links in the same WebView.
 */
package com.brabelia.mobilesdk.web

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.brabelia.mobilesdk.R
import com.brabelia.mobilesdk.exts.applyTint
import com.brabelia.mobilesdk.exts.dpToPx

import java.net.URL

/**
 * Bundle key that onSaveInstanceState writes url under and onCreateView reads it back from.
 */
private const val KEY_URL = "url"

internal class UrlDialogFragment : BaseWebViewFragment() {

    internal object UrlDialogFragmentFactory {

        @JvmStatic
        fun create() = UrlDialogFragment()
    }

    /**
     * Set by setUrl or restored from saved state, then read once in onCreateView.
     */
    private var url: String = ""
    private lateinit var layContainer: LinearLayout
    private lateinit var layHeaderContainer: LinearLayout
    private lateinit var btnClose: ImageButton
    private lateinit var lblUrl: TextView

    override var dialogAnimations: Int? = R.style.dialog_slide

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        lblUrl.text = url?.run { URL(this).host }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        LinearLayout(requireContext()).apply {
            // Restoring url first means a recreated fragment labels and loads the same page as
            // before.
            savedInstanceState?.getString(KEY_URL)?.let { url = it }
            layContainer = this
            this.orientation = LinearLayout.VERTICAL
            this.setBackgroundColor(Color.WHITE)

            LinearLayout(requireContext()).apply {
                layHeaderContainer = this
                // The header is a fixed 56dp tall, matching the close button's size.
                this.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    56f.dpToPx().toInt(),
                )

                // URL label
                TextView(requireContext()).apply {
                    lblUrl = this
                    this.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    ).apply {
                        gravity = Gravity.CENTER
                        weight = 1f
                        // This 56dp start margin mirrors the 56dp close button on the end side, so
                        // the weighted label stays centred across the full header width.
                        marginStart = 56f.dpToPx().toInt()
                    }

                    this.setTextColor(Color.parseColor("#383E47"))
                    this.textSize = 16f
                    this.setSingleLine()
                    this.ellipsize = TextUtils.TruncateAt.END
                    this.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    this.text = URL(url).host
                    this.gravity = Gravity.CENTER
                }.also { addView(it) }

                // Close button
                ImageButton(requireContext()).apply {
                    btnClose = this
                    // The fragment itself handles the click, and onClick dismisses the dialog.
                    this.setOnClickListener(this@UrlDialogFragment)
                    this.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_black))
                    this.id = View.generateViewId()
                    this.applyTint()
                    // A CLEAR filter makes the button's background draw nothing, leaving only the
                    // tinted icon visible.
                    this.background.colorFilter = PorterDuffColorFilter(0x00000000, PorterDuff.Mode.CLEAR)
                    this.layoutParams = LinearLayout.LayoutParams(
                        56f.dpToPx().toInt(),
                        56f.dpToPx().toInt(),
                    ).apply {
                        // A weight of 0 keeps the button at a fixed 56dp while the label takes the
                        // remaining width.
                        this.weight = 0f
                    }
                }.also { addView(it) }
            }.also { addView(it) }

            // Progress bar
            ProgressBar(
                requireContext(),
                null,
                android.R.attr.progressBarStyleHorizontal,
            ).apply {
                // Kept in the inherited progressBar field.
                progressBar = this
                this.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    4f.dpToPx().toInt(),
                ).apply {
                    this.gravity = Gravity.CENTER
                }
            }.also { this@apply.addView(it) }

            // WebView
            WebView(requireContext()).apply {
                webView = this
                // As the last child of the vertical layout, MATCH_PARENT height takes whatever
                // space the header and progress bar leave.
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                this.setBackgroundColor(Color.WHITE)
                this.settings.javaScriptEnabled = true

                this.webViewClient = WrappedWebViewClient(this@UrlDialogFragment)
                // The page loads as soon as the view is built.
                this.loadUrl(this@UrlDialogFragment.url)
            }.also { addView(it) }
        }

    fun setUrl(url: String) {
        this.url = url
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that onCreateView can restore it after recreation.
        outState.putString(KEY_URL, url)
    }

    override fun onClick(v: View?) {
        dismiss()
    }

    override fun onShouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning true marks the navigation as handled here, and loading the url into the same
        // view keeps followed links inside this dialog.
        view.loadUrl(url)
        return true
    }
}
