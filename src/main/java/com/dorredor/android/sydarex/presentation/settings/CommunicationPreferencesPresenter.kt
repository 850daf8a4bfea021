/*
 * Turns the settings screen's clicks into navigation. Each link is read from Configuration,
 * combined with the cached single sign-on token through mapNonNullSingleSignOnUrl, converted to an
 * Android Uri and handed to the Router. The display and router are lateinit fields filled by
 * inject, so inject has to run before any handler or Kotlin throws
 * UninitializedPropertyAccessException. Only the Sydarex communication link goes through a
 * confirmation step, via the Display, and an analytics event.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.net.Uri

import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.MANAGE_EMAIL_PREFERENCES_ACTION
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.common.mapNonNullSingleSignOnUrl
import com.dorredor.android.sydarex.domain.common.toAndroidUri
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class CommunicationPreferencesPresenter @Inject constructor(
    private val config: Configuration,
    private val analyticsRepository: AnalyticsRepository,
    private val singleSignOnRepository: SingleSignOnRepository
) : Presenter {

    interface Display {
        fun showSydarexCommunicationConfirmationDialog()
    }

    interface Router {
        fun navigateBack()
        fun navigateToUri(uri: Uri)
    }

    /**
     * These are set only by inject, and no handler checks whether that has happened.
     */
    private lateinit var display: Display
    private lateinit var router: Router

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    /**
     * This does not navigate; the activity's dialog calls onSydarexCommunicationConfirmed if the
     * user accepts.
     */
    fun onSydarexCommunicationClicked() {
        display.showSydarexCommunicationConfirmationDialog()
    }

    fun onSydarexCommunicationConfirmed() {
        // The action is tracked before navigation, and the token is read at confirmation time, not
        // when the screen opened.
        analyticsRepository.trackAction(MANAGE_EMAIL_PREFERENCES_ACTION)
        router.navigateToUri(
            uri = config.manageEmailPreferencesUrl
                .mapNonNullSingleSignOnUrl(singleSignOnRepository.cachedSSOToken)
                .toAndroidUri()
        )
    }

    /**
     * Unlike the Sydarex communication link, this one opens at once, with no confirmation dialog
     * and no analytics.
     */
    fun onPartnerEmailSharingClicked() {
        router.navigateToUri(
            uri = config.partnerEmailSharingUrl
                .mapNonNullSingleSignOnUrl(singleSignOnRepository.cachedSSOToken)
                .toAndroidUri()
        )
    }

    fun onTargetedDigitalAdsClicked() {
        router.navigateToUri(
            uri = config.targetedDigitalAdsUrl
                .mapNonNullSingleSignOnUrl(singleSignOnRepository.cachedSSOToken)
                .toAndroidUri()
        )
    }
}
