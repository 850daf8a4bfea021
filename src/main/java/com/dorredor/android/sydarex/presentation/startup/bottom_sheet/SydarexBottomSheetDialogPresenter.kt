/*
 * Holds the display and router of a bottom sheet and turns a close request into router.close;
 * inject must run first, since both are lateinit.
 */
package com.dorredor.android.sydarex.presentation.startup.bottom_sheet

import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class SydarexBottomSheetDialogPresenter @Inject constructor() : Presenter {
    private lateinit var display: Display
    private lateinit var router: Router
    fun onClose() {
        router.close()
    }

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    interface Display
    interface Router {
        fun close()
    }
}
