/*
 * Decides what the permission prompt's buttons and back press do. Granting opens app settings and
 * then closes the screen. Skipping or going back adds one to a stored skip count, saves the
 * current time in milliseconds, and closes. inject must be called before any handler, since
 * display and router are lateinit.
 */
package com.dorredor.android.sydarex.ui.home

import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.presentation.common.Presenter
import java.util.Date
import javax.inject.Inject

class GrantPermissionsPresenter @Inject constructor(
    private val preferenceRepository: PreferenceRepository
) : Presenter {
    private lateinit var display: Display
    private lateinit var router: Router

    interface Router {
        fun navigateToAppNotificationSettings()
        fun closeActivity()
    }

    interface Display

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun grantPermissionsButtonClicked() {
        router.navigateToAppNotificationSettings()
        router.closeActivity()
    }

    fun skipButtonOnClick() {
        // Read-then-write increment, so a stored count of 2 becomes 3.
        preferenceRepository.setNotificationPermissionsSkipCount(
            preferenceRepository.getNotificationPermissionsSkipCount() + 1
        )
        preferenceRepository.setRequestNotificationPermissionsInitialDate(Date(System.currentTimeMillis()).time)
        router.closeActivity()
    }

    fun onBackClicked() {
        skipButtonOnClick()
    }
}
