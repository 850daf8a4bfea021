/*
 * Maps each terms button to a URL from Configuration, converts it with toAndroidUri and hands it
 * to the router; back is passed straight to the router. inject must be called before any handler,
 * because display and router are lateinit and reading them earlier throws
 * UninitializedPropertyAccessException.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.net.Uri

import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.common.toAndroidUri
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class TermsAndConditionsPresenter @Inject constructor(private val config: Configuration): Presenter {

    interface Display {}

    interface Router {
        fun navigateToUri(uri: Uri)
        fun navigateBack()
    }

    private lateinit var display: Display
    private lateinit var router: Router

    fun inject(display: Display,
               router: Router) {
        this.display = display
        this.router = router
    }

    fun onSydarexDollarsTermsButtonClicked() {
        router.navigateToUri(config.sydarexDollarsTermsAndConditionsUrl.toAndroidUri())
    }

    fun onSydarexTermsButtonClicked() {
        router.navigateToUri(config.termsAndConditionsUrl.toAndroidUri())
    }

    fun onTermsOfUseButtonClicked() {
        router.navigateToUri(config.termsOfUseUrl.toAndroidUri())
    }

    fun onPrivacyPolicyButtonClicked() {
        router.navigateToUri(config.privacyPolicyUrl.toAndroidUri())
    }

    fun onBackClicked() {
        router.navigateBack()
    }
}
