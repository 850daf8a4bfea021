/*
 * Decides what the sign-in screen shows and when it closes, based on the launch data and the
 * WebView events the activity forwards. inject must run before any other call, because display and
 * router are lateinit. A blank sign-in URL produces an error dialog instead of a page load;
 * otherwise the auto-close URL is stored so the use case can test each redirect against it.
 */
package com.dorredor.android.sydarex.presentation.velocity

import android.webkit.WebViewClient.ERROR_HOST_LOOKUP
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.velocity.usecase.IsVelocitySignInSuccessfulUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class VelocitySignInPresenter @Inject constructor(
    private val isVelocitySignInSuccessfulUseCase: IsVelocitySignInSuccessfulUseCase
) : Presenter {

    private var isPageLoaded = false
    private lateinit var display: Display
    private lateinit var router: Router
    private var autoCloseUrl: String? = null

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun onIntentReceived(title: String, signInUrl: String?, autoCloseUrl: String?) {
        // A null, empty or whitespace-only URL counts as missing.
        if (signInUrl.isNullOrBlank()) {
            display.showErrorMessage(
                title = R.string.generic_error_title,
                message = R.string.generic_error_message
            )
        } else {
            display.setPageTitle(title = title)
            display.loadContent(url = signInUrl)
            display.showLoading()
            this.autoCloseUrl = autoCloseUrl
        }
    }

    fun onWebViewResourceError(errorCode: Int) {
        display.hideLoading()
        // Only host-lookup failures hide the page and show the network error; any other code just
        // dismisses the loading dialog.
        if (errorCode == ERROR_HOST_LOOKUP) {
            hideWebViewAndShowError(
                title = R.string.generic_error_title,
                message = R.string.network_error_message
            )
        }
    }

    /**
     * A null auto-close URL is passed on as empty; on a match the screen closes, and true tells
     * the WebView not to load the URL.
     */
    fun onRedirect(url: String): Boolean =
        if (isVelocitySignInSuccessfulUseCase.execute(url, autoCloseUrl.orEmpty())) {
            router.navigateBack()
            true
        } else {
            false
        }

    private fun hideWebViewAndShowError(title: Int, message: Int) {
        display.hideWebView()
        display.showErrorMessage(title, message)
    }

    fun onPageLoadComplete() {
        if (!isPageLoaded) {
            display.hideLoading()
        }
    }

    fun onBackPressed() {
        router.navigateBack()
    }

    fun onErrorMessageConfirmed() {
        router.navigateBack()
    }

    /**
     * Tears down the WebView through the display; the activity calls this before its own
     * super.onDestroy.
     */
    override fun onDestroy() {
        display.clearWebView()
    }

    interface Display {
        fun setPageTitle(title: String)
        fun loadContent(url: String)
        fun showErrorMessage(title: Int, message: Int)
        fun hideWebView()
        fun showLoading()
        fun hideLoading()
        fun clearWebView()
    }

    interface Router {
        fun navigateBack()
    }
}
