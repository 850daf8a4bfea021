/*
 * Shows a web page inside a full-screen WebView, with a toolbar whose close icon exits the screen.
 * The page URL comes only from the intent extra that makeIntent writes. onCreate must inject the
 * activity before it hands itself to the presenter as both Display and Router. A toolbar close tap
 * goes to the presenter, which calls back into navigateBack. The hardware back key first steps
 * back through the WebView's own history.
 */
package com.dorredor.android.sydarex.presentation.catalogue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_catalogue.*

@Deprecated(message = "Used for old coles catalogue WebView")
class CatalogueActivity : BaseActivity(), CataloguePresenter.Display, CataloguePresenter.Router {

    // Filled by activityComponent.inject(this); as a lateinit property it throws if it is read
    // before that call runs.
    @Inject
    override lateinit var presenter: CataloguePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_catalogue)

        // Must run before presenter.inject; otherwise the lateinit presenter is still unset and
        // the next line throws.
        activityComponent.inject(this)
        presenter.inject(this,this)

        setSupportActionBar(toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            // A null title hides the default action bar title, so only the custom toolbarTextView
            // text shows.
            actionBar.title = null
            // The close drawable replaces the up arrow; taps on it arrive as android.R.id.home in
            // onOptionsItemSelected.
            actionBar.setHomeAsUpIndicator(R.drawable.close)
        }

        toolbar.findViewById<TextView>(R.id.toolbarTextView).text =
            getString(R.string.catalogue_coles)

        // Only http(s) links are loaded inside the WebView; every other scheme is swallowed
        val client: WebViewClient = object : WebViewClient() {
            // Returning true in every branch stops the WebView from navigating by itself. http(s)
            // pages are then loaded by hand, so a "mailto:" link matches no branch and simply
            // returns true with nothing loaded.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url
                when {
                    // The match ignores case, so "HTTPS" passes. A null url or null scheme makes
                    // both equals checks false and falls to the final return.
                    url?.scheme.equals("http",true) || url?.scheme.equals("https",true) -> return view?.let {
                        it.loadUrl(url.toString())
                        true
                    } ?: true
                }
                return true
            }
        }

        catalogueWebView.apply {
            // JavaScript, DOM storage and the database are on so page scripts can run and keep
            // state. Wide viewport plus overview mode zooms the page out to fit the screen width.
            with(settings) {
                this.javaScriptEnabled = true
                this.useWideViewPort = true
                this.loadWithOverviewMode = true
                this.allowFileAccess = true
                this.javaScriptCanOpenWindowsAutomatically = true
                this.loadsImagesAutomatically = true
                this.defaultTextEncodingName = "utf-8"
                this.allowUniversalAccessFromFileURLs = false
                this.allowContentAccess = true
                this.allowFileAccess = true
                this.allowFileAccessFromFileURLs = false
                this.databaseEnabled = true
                this.domStorageEnabled = true
            }
            webViewClient = client
        }

        // With no extra the WebView is never given a URL and stays blank.
        val url = intent.getStringExtra(URL_KEY)
        if(url != null) {
            catalogueWebView.loadUrl(url)
        }

        // Runs on every onCreate, so recreating the activity, for example on rotation, tracks the
        // action again.
        presenter.sendAnalyticData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back walks the WebView history first; only when there is no page to go back to does the
        // default handling take the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && catalogueWebView.canGoBack()) {
            catalogueWebView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == android.R.id.home) {
        presenter.onBackClicked()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    // Reached only through presenter.onBackClicked after the toolbar close icon is tapped.
    override fun navigateBack() = closeModalActivity()

    companion object {
        private const val URL_KEY = "url_key"
        fun makeIntent(context: Context, url: String): Intent = Intent(context,
                CatalogueActivity::class.java).putExtra(
                    URL_KEY,
                    url)
    }
}
