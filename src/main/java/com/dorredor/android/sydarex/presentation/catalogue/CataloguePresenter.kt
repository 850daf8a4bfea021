/*
 * Holds the Display and Router that the activity passes in, tracks a fixed analytics action and
 * forwards close taps to the router. inject must come before onBackClicked, because both fields
 * are lateinit.
 */
package com.dorredor.android.sydarex.presentation.catalogue

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.CATALOGUE_COLES_ACTION
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

@Deprecated(message = "Used for old coles catalogue WebView")
class CataloguePresenter @Inject constructor(
    private val analyticsRepository: AnalyticsRepository
) : Presenter {

    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * The same activity instance usually fills both roles.
     */
    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun sendAnalyticData() {
        // Uses neither display nor router, so it works even before inject.
        analyticsRepository.trackAction(CATALOGUE_COLES_ACTION)
    }

    fun onBackClicked() = router.navigateBack()

    /**
     * Has no members; the presenter never calls into its display.
     */
    interface Display

    interface Router {
        fun navigateBack()
    }
}
