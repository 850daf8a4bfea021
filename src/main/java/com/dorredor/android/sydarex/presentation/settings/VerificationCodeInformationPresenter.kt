/*
 * Turns each user action on the verification code information screen into a Router call and holds
 * no screen state. The support number comes only from the injected Configuration. inject must run
 * before any handler.
 */
package com.dorredor.android.sydarex.presentation.settings

import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class VerificationCodeInformationPresenter
@Inject constructor(private val config: Configuration) :
    Presenter {

    // Both are lateinit, so a handler called before inject throws. Display declares no methods
    // here.
    private lateinit var display: Display
    private lateinit var router: Router

    interface Display

    interface Router {
        fun navigateBack()
        fun navigateToDialer(phoneNumberUri: String)
    }

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    fun onCloseClicked() {
        router.navigateBack()
    }

    // The service desk URI is passed on unchanged; the router decides how to dial it.
    fun onCallSupportClicked() {
        router.navigateToDialer(config.serviceDeskNumberUri)
    }
}
