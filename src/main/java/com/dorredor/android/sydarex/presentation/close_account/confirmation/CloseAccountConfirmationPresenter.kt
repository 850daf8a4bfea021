/*
 * Forwards the close click to a Router; inject must be called first, because router is lateinit
 * and closeClicked would throw otherwise.
 */
package com.dorredor.android.sydarex.presentation.close_account.confirmation

import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class CloseAccountConfirmationPresenter @Inject constructor() : Presenter {

	private lateinit var router: Router

	fun inject(router: Router) {
		this.router = router
	}

	fun closeClicked() {
		router.close()
	}

	interface Router {
		fun close()
	}
}
