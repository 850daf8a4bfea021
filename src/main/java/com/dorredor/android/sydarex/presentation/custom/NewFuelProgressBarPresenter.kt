/*
 * Holds a display and a router that inject must set before either field is read. Because Display
 * and Router declare no members, the presenter calls nothing on them.
 */
package com.dorredor.android.sydarex.presentation.custom

import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class NewFuelProgressBarPresenter @Inject constructor() : Presenter {

    private lateinit var display: NewFuelProgressBarPresenter.Display
    private lateinit var router: NewFuelProgressBarPresenter.Router

    fun inject(display: NewFuelProgressBarPresenter.Display, router: NewFuelProgressBarPresenter.Router) {
        this.display = display
        this.router = router
    }

    interface Display {

    }

    interface Router {

    }
}
