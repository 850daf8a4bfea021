/*
 * Shows a sign-in page in a WebView and forwards each WebView event to VelocitySignInPresenter,
 * which drives the screen back through its Display and Router interfaces. onCreate must inject the
 * presenter and bind this activity to it before the WebView is set up and the intent extras are
 * handed over, because every presenter callback uses that binding. A redirect is intercepted only
 * when the presenter reports true. Back presses walk the WebView history before the presenter
 * closes the screen, and onDestroy lets the presenter clear and destroy the WebView.
 */
package com.dorredor.android.sydarex.presentation.velocity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.extensions.buildLoadingIndicator
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.ui.base.DDBaseActivity
import javax.inject.Inject

class VelocitySignInActivity : DDBaseActivity(), VelocitySignInPresenter.Router,
  VelocitySignInPresenter.Display {

  @Inject
  lateinit var presenter: VelocitySignInPresenter
  private lateinit var loadingDialog: Dialog

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_velocity_sign_in)
    activityComponent.inject(this)
    presenter.inject(this, this)
    findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { presenter.onBackPressed() }
    // Built before onIntentReceived, because that call can reach showLoading, which would fail on
    // an uninitialised lateinit.
    loadingDialog = buildLoadingIndicator()
    setupWebView()
    // A missing title becomes empty, but a missing URL stays null so the presenter can reject it
    // with an error dialog.
    presenter.onIntentReceived(
      title = intent.getStringExtra(EXTRA_TITLE).orEmpty(),
      signInUrl = intent.getStringExtra(EXTRA_SIGN_IN_URL),
      autoCloseUrl = intent.getStringExtra(EXTRA_AUTO_CLOSE_URL)
    )
    presenter.onPostCreate()
  }

  private fun setupWebView() {
    with(findViewById<WebView>(R.id.velocitySignInWebView)) {
      settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
      }
      webViewClient = object : WebViewClientCompat() {
        override fun onPageFinished(view: WebView, url: String) {
          presenter.onPageLoadComplete()
        }

        override fun onReceivedError(
          view: WebView,
          request: WebResourceRequest,
          error: WebResourceErrorCompat
        ) {
          // Error codes are read only where the WebView supports it; otherwise the error is not
          // reported to the presenter.
          if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)) {
            presenter.onWebViewResourceError(error.errorCode)
          }
        }

        // Returning true stops the WebView from loading the URL; the presenter returns true only
        // after it has closed the screen.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
          return presenter.onRedirect(request.url.toString())
        }
      }
    }
  }

  override fun onBackPressed() {
    // After two in-page navigations, for example, the first two presses step back through history
    // and the third closes the screen.
    if (findViewById<WebView>(R.id.velocitySignInWebView).canGoBack()) {
      findViewById<WebView>(R.id.velocitySignInWebView).goBack()
    } else {
      presenter.onBackPressed()
    }
  }

  override fun setPageTitle(title: String) {
    findViewById<Toolbar>(R.id.toolbar).title = title
  }

  override fun setUp() {
  }

  override fun loadContent(url: String) {
    findViewById<WebView>(R.id.velocitySignInWebView).loadUrl(url)
  }

  override fun hideWebView() {
    // INVISIBLE keeps the WebView's space in the layout while hiding the page.
    findViewById<WebView>(R.id.velocitySignInWebView).visibility = View.INVISIBLE
  }

  override fun showLoading() {
    loadingDialog.show()
  }

  override fun hideLoading() {
    loadingDialog.dismiss()
  }

  override fun onDestroy() {
    presenter.onDestroy()
    super.onDestroy()
  }

  override fun showErrorMessage(title: Int, message: Int) {
    // Confirming asks the presenter to close the screen and cancelling closes it directly, so both
    // paths end in navigateBack.
    showAlert(
      title = this.getString(title),
      message = this.getString(message),
      action = { _, _ -> presenter.onErrorMessageConfirmed() },
      onCancelListener = { this.navigateBack() }
    )
  }

  override fun navigateBack() {
    closeModalActivity()
  }

  override fun clearWebView() {
    findViewById<WebView>(R.id.velocitySignInWebView).clearHistory()
    findViewById<WebView>(R.id.velocitySignInWebView).clearCache(true)
    // After destroy the WebView cannot be used, so this must be the last call on it.
    findViewById<WebView>(R.id.velocitySignInWebView).destroy()
  }

  companion object {
    private const val EXTRA_TITLE = "extra_title"
    private const val EXTRA_SIGN_IN_URL = "sign_in_url"
    private const val EXTRA_AUTO_CLOSE_URL = "auto_close_url"

    /**
     * Builds the launch intent with the three extras that onCreate reads; the keys are private, so
     * this is the way for callers to set them.
     */
    fun getStartIntent(
      context: Context?,
      title: String,
      signInUrl: String,
      autoCloseUrl: String
    ): Intent =
      Intent(context, VelocitySignInActivity::class.java).apply {
        putExtra(EXTRA_TITLE, title)
        putExtra(EXTRA_SIGN_IN_URL, signInUrl)
        putExtra(EXTRA_AUTO_CLOSE_URL, autoCloseUrl)
      }
  }
}
