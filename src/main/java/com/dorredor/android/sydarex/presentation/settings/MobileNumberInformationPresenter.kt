package com.dorredor.android.sydarex.presentation.settings

import android.net.Uri

import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

/**
 * A simple presenter to handle the interactions from within the View.
 */
class MobileNumberInformationPresenter @Inject constructor(
        private val config: Configuration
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

    fun onBackClicked() {
        router.navigateBack()
    }

    /**
     * Both the close button and the primary button call this. Like back, it only closes the modal.
     */
    fun onCloseClicked() {
        router.navigateBack()
    }

    /**
     * Empty, so the presenter makes no calls into the view. The activity still passes itself in
     * inject.
     */
    interface Display

    interface Router {
        fun navigateBack()
        fun navigateToUri(uri: Uri)
    }
}
