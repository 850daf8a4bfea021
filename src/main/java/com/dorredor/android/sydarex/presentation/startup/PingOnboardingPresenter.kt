/*
 * On confirmation, logs the user out and then sends them to the welcome screen. The Display it
 * holds declares no methods.
 */
package com.dorredor.android.sydarex.presentation.startup

import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class PingOnboardingPresenter @Inject constructor(
    private val logoutUseCase: LogoutUseCase
) : Presenter {

    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Must be called before onConfirmButtonClicked, because both fields are lateinit and unset
     * until then.
     */
    fun inject(
        display: Display,
        router: Router
    ) {
        this.display = display
        this.router = router
    }

    fun onConfirmButtonClicked() {
        logoutUseCase.logout(true)
        router.navigateToWelcome()
    }

    interface Display

    interface Router {

        fun navigateToWelcome()
    }
}
