/*
 * Hosts a WebView that loads authorization pages and passes each navigation and main-frame load
 * error to AuthorizeWebViewPresenter, which drives the screen through the Display and Router
 * callbacks below. onCreate injects the presenter and installs the WebView clients before it hands
 * the intent's authorization context and destination to the presenter, so any loadContent call
 * finds the clients in place. A page's camera request is held in cameraRequest while the system
 * permission prompt is open, then granted or denied from onRequestPermissionsResult. Most exits
 * first clear and destroy the WebView through clearWebViewAndPerformAction.
 */
package com.dorredor.android.sydarex.presentation.authentication

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.access.model.AuthorizationContext
import com.dorredor.android.sydarex.presentation.authentication.mapper.mapSecureDestination
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.buildLoadingIndicator
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import com.dorredor.android.sydarex.presentation.extensions.launchDialer
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.extensions.startActivityFromModal
import com.dorredor.android.sydarex.presentation.extensions.startModalActivity
import com.dorredor.android.sydarex.presentation.member.VerifyEmailActivity
import com.dorredor.android.sydarex.presentation.startup.SplashActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.DialogInterface
import javax.inject.Inject

class AuthorizeWebViewActivity : BaseActivity(),
        AuthorizeWebViewPresenter.Display,
        AuthorizeWebViewPresenter.Router {

    companion object {
        /**
         * Request code used to tell the camera prompt's result apart in
         * onRequestPermissionsResult.
         */
        private const val CAMERA_REQUEST = 123
        private const val EXTRA_AUTH_CONTEXT = "extra_auth_context"
        private const val EXTRA_SECURE_SCREEN = "extra_secure_screen"

        /**
         * onCreate reads both extras and casts them to non-null types, so starting this activity
         * without either extra throws.
         */
        fun makeIntent(context: Context,
                       authorizationContext: AuthorizationContext,
                       destination: SecureScreen): Intent =
                Intent(context, AuthorizeWebViewActivity::class.java)
                        .putExtra(EXTRA_AUTH_CONTEXT, authorizationContext)
                        .putExtra(EXTRA_SECURE_SCREEN, destination)

        /**
         * Same as makeIntent, but with the EDIT_EMAIL_STEP_UP authorization context.
         */
        fun makeStepUpIntent(context: Context, destination: SecureScreen): Intent = makeIntent(
                context,
                AuthorizationContext.EDIT_EMAIL_STEP_UP,
                destination
        )
    }

    @Inject
    override lateinit var presenter: AuthorizeWebViewPresenter

    private lateinit var loadingDialog: Dialog
    /**
     * The page's pending permission request, kept across the system prompt; it is set back to null
     * only on denial.
     */
    private var cameraRequest: PermissionRequest? = null
    /**
     * Kept as a field so onRequestPermissionsResult can send the stored request through
     * onPermissionRequest again.
     */
    private lateinit var webChromeClient: WebChromeClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity component must inject the presenter before presenter.inject or any other
        // use of it.
        getActivityComponent().inject(this)
        presenter.inject(this, this)
        setContentView(R.layout.activity_authorize_web_view)
        loadingDialog = buildLoadingIndicator(theme = R.style.Dialog_Transparent)
        setupWebView()
        // A missing extra fails the non-null cast here and crashes the launch.
        presenter.onIntentReceived(
                intent.getSerializableExtra(EXTRA_AUTH_CONTEXT) as AuthorizationContext,
                intent.getSerializableExtra(EXTRA_SECURE_SCREEN) as SecureScreen
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is empty when the prompt is interrupted, and that case falls through to the
        // denial branch.
        if (requestCode == CAMERA_REQUEST &&
                grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            // Replays the stored page request now that the permission is held, so the else branch
            // grants it. If the user denies, the page's request is denied below.
            cameraRequest?.let {
                webChromeClient.onPermissionRequest(it)
            } ?: FirebaseCrashlytics.getInstance().log("AuthorizeWebView camera request was null when permission request was completed.")
        } else if (requestCode == CAMERA_REQUEST) {
            // Tells the page that access was refused, and drops the request so a later result
            // cannot replay it.
            cameraRequest?.deny()
            cameraRequest = null
        }
    }

    override fun onBackPressed() {
        // Back first walks the WebView's own history, and the presenter handles it only when no
        // page is left.
        if (findViewById<WebView>(R.id.authWebView).canGoBack()) {
            findViewById<WebView>(R.id.authWebView).goBack()
        } else {
            presenter.onBackClicked()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val webSettings = findViewById<WebView>(R.id.authWebView).settings
        // JavaScript and DOM storage are on for the pages, and media such as a camera stream may
        // start without a user tap.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.mediaPlaybackRequiresUserGesture = false

        findViewById<WebView>(R.id.authWebView).webViewClient = object : WebViewClient() {

            // Both overloads return presenter.onRedirect's answer: the deprecated String form
            // serves older API levels and the request form serves Lollipop and up. Returning true
            // stops the WebView from loading the URL itself.
            @SuppressWarnings("deprecation")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                    presenter.onRedirect(url)

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                    presenter.onRedirect(request.url.toString())

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only failures of the page itself reach the presenter, so a failed image or
                // script is ignored.
                if (request.isForMainFrame) {
                    presenter.onWebViewResourceError(error.errorCode)
                }
            }
        }

        webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // The request is stored before the check so the permission result can replay it.
                cameraRequest = request
                if (ContextCompat.checkSelfPermission(this@AuthorizeWebViewActivity, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this@AuthorizeWebViewActivity,
                            arrayOf(Manifest.permission.CAMERA),
                            CAMERA_REQUEST
                    )
                } else {
                    // Grants every resource the page asked for, not only the camera.
                    request.grant(request.resources)
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Reports the current URL once loading reaches 100 percent, and skips the report
                // when the view or its URL is null.
                if (newProgress == 100) {
                    view?.url?.let { presenter.onPageLoadComplete(it) }
                }
            }
        }
        findViewById<WebView>(R.id.authWebView).webChromeClient = webChromeClient
    }

    override fun hideWebView() {
        findViewById<WebView>(R.id.authWebView).visibility = View.GONE
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun loadContent(url: String) {
        findViewById<WebView>(R.id.authWebView).loadUrl(url)
    }

    override fun showLoading() {
        // The isShowing guards let showLoading and hideLoading be called repeatedly without
        // stacking or failing dismissals.
        if (!loadingDialog.isShowing) loadingDialog.show()
    }

    override fun hideLoading() {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
    }

    override fun showErrorMessage(@StringRes title: Int, @StringRes message: Int) {
        // The action button leaves the screen, and any dismissal reports back to the presenter.
        showAlert(
                title = getString(title),
                message = getString(message),
                action = { _, _ -> navigateBack() },
                onDismissListener = DialogInterface.OnDismissListener {
                    presenter.onErrorMessageConfirmed()
                }
        )
    }

    override fun navigateToSecureDestination(destination: SecureScreen) {
        clearWebViewAndPerformAction {
            startActivityFromModal(mapSecureDestination(destination))
            finish()
        }
    }

    override fun navigateToEmailVerification() {
        clearWebViewAndPerformAction {
            startActivityFromModal(VerifyEmailActivity.makeIntent(this, true))
            finish()
        }
    }

    override fun navigateToSplash() {
        // Unlike the other exits, this one does not clear the WebView first.
        startActivity(SplashActivity.makeIntent(this))
        finish()
    }

    override fun navigateBack() {
        clearWebViewAndPerformAction {
            closeModalActivity()
        }
    }

    /**
     * Opens a fresh instance of this screen in the LOGIN context, aimed at HOME, and closes the
     * current one.
     */
    override fun onLoginButtonClicked() {
        clearWebViewAndPerformAction {
            startModalActivity(
                    AuthorizeWebViewActivity.makeIntent(this, AuthorizationContext.LOGIN, SecureScreen.HOME)
            )
            finish()
        }
    }

    override fun onJoinButtonClicked() {
        clearWebViewAndPerformAction {
            // finish only schedules the close, so the new registration instance is still started
            // below.
            finish()
            startModalActivity(
                    AuthorizeWebViewActivity.makeIntent(
                            this,
                            AuthorizationContext.REGISTRATION,
                            SecureScreen.REGISTRATION_COMPLETE
                    )
            )
        }
    }

    override fun navigateToDialer(phoneNumberUri: String) {
        launchDialer(phoneNumberUri)
    }

    /**
     * The WebView's history and cache are cleared before destroy, because a destroyed WebView can
     * no longer be used. The action must therefore leave this screen.
     */
    private fun clearWebViewAndPerformAction(action: () -> Unit) {
        findViewById<WebView>(R.id.authWebView).apply {
            clearHistory()
            clearCache(true)
            destroy()
        }
        action()
    }

    override fun onDestroy() {
        // Closes the loading dialog before the activity is torn down so its window is not left
        // attached.
        hideLoading()
        super.onDestroy()
    }
}
