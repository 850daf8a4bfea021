/*
 * Routes both the back action and the confirmation action to Router.closeActivity; Display
 * declares nothing. inject must run before either handler, because both fields are lateinit.
 */
package com.dorredor.android.sydarex.ui.home

import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class NotificationsAlreadyConfirmedPresenter @Inject constructor() : Presenter {
    interface Display

    interface Router {
        fun closeActivity()
    }

    private lateinit var display: Display
    private lateinit var router: Router

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun onBackClicked() {
        router.closeActivity()
    }

    fun onConfirmationButtonClicked() {
        router.closeActivity()
    }
}
