/*
 * Dismisses the one-screen onboarding. Either user action marks it read in preferences and then
 * routes home.
 */
package com.dorredor.android.sydarex.presentation.startup

import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class MaxOnboardingPresenter @Inject constructor(
    private val preferenceRepository: PreferenceRepository
) : Presenter {

    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * This must run before either click handler, or the lateinit router throws on first use.
     */
    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun onGetStartedButtonClicked() {
        dismissOnboarding()
    }

    fun onBackClicked() {
        dismissOnboarding()
    }

    private fun dismissOnboarding() {
        // The flag is saved before navigating, so it is already stored when the home screen
        // starts.
        preferenceRepository.setMaxOnboardingToRead()
        router.navigateToHome()
    }

    interface Display {
    }

    interface Router {
        fun navigateToHome()
    }

}
