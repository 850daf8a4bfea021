/*
 * Decides what the help and support screen shows and where each action leads, using the app
 * Configuration, analytics tracking and the cached single sign-on token. The view and router are
 * set through inject, which must run before onPostCreate or any click handler, since reading an
 * unset lateinit field throws. onPostCreate fills the version labels and hides close account when
 * the config disables it. Each click handler may log an analytics action and then asks the router
 * to navigate.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.net.Uri

import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.CALL_SERVICE_DESK_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.HELP_SUPPORT_CLOSE_ACCOUNT_CLICK
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.common.mapNonNullSingleSignOnUrl
import com.dorredor.android.sydarex.domain.common.toAndroidUri
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class HelpAndSupportPresenter @Inject constructor(
    private val config: Configuration,
    private val analyticsRepository: AnalyticsRepository,
    private val singleSignOnRepository: SingleSignOnRepository
) : Presenter {

    /**
     * The abstraction for the display
     */
    private lateinit var display: Display

    /**
     * The abstraction for the router
     */
    private lateinit var router: Router

    /**
     * Initialisation step to inject dependencies
     */
    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    /**
     * Lifecycle listener of the attached activity.
     */
    override fun onPostCreate() {
        display.showVersion(config.appVersion, config.appVersionCode)

        // The section is hidden only when the flag is off; when it is on, nothing is called and
        // the layout keeps its default visibility.
        if (!config.isCloseAccountEnabled) {
            display.hideCloseAccount()
        }
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    fun onCallUsClicked() {
        // Tracking runs before navigation, so the action is logged on every tap.
        analyticsRepository.trackAction(CALL_SERVICE_DESK_ACTION)
        router.navigateToDialer(config.serviceDeskNumberUri)
    }

    fun onFaqClicked() {
        // The token is read from the repository's cache at click time and passed with
        // config.faqUrl to mapNonNullSingleSignOnUrl, which builds the address that is opened.
        val url = config.faqUrl.mapNonNullSingleSignOnUrl(singleSignOnRepository.cachedSSOToken)
        router.navigateToUri(url.toAndroidUri())
    }

    fun onCloseButtonClicked() {
        analyticsRepository.trackAction(HELP_SUPPORT_CLOSE_ACCOUNT_CLICK)

        // The close account tap is logged first and then routed to the separate close account
        // screen.
        router.navigateToCloseAccount()
    }

    interface Display {
        fun hideCloseAccount()
        fun showVersion(appVersion: String, appVersionCode: Int)
    }

    interface Router {
        fun navigateBack()
        fun navigateToDialer(phoneNumberUri: String)
        fun navigateToUri(uri: Uri)
        fun navigateToCloseAccount()
    }
}
