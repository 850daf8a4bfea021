/*
 * Drives one page of a fuel docket splash flow: after onPostCreate it subscribes to the content
 * use case and shows each emitted content through Display, choosing the button caption from the
 * stored page flag. The host must call inject, and should call handleArguments, before content
 * arrives or the button is pressed, because display and router are lateinit and the flags are read
 * at those moments. A button press marks the splash as seen and then routes through Router
 * according to the flags. Resume, pause and destroy are forwarded to the content subscriber.
 */
package com.dorredor.android.sydarex.presentation.startup

import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.getOnboardingCloseAnalytics
import com.dorredor.android.sydarex.domain.analytics.model.getOnboardingNextPageAnalytics
import com.dorredor.android.sydarex.domain.fuel.model.FuelDocketSplashViewContent
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelDocketSplashContentUseCase
import com.dorredor.android.sydarex.domain.fuel.usecase.SetFuelDocketSplashAsSeenUseCase
import com.dorredor.android.sydarex.domain.offers.usecase.RefreshOfferCategoriesUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class FuelDocketSplashPresenter @Inject constructor(
    private val fuelDocketSplashContentUseCase: GetFuelDocketSplashContentUseCase,
    private val setFuelDocketSplashAsSeenUseCase: SetFuelDocketSplashAsSeenUseCase,
    private val analyticsRepository: AnalyticsRepository,
    private val refreshOfferCategoriesUseCase: RefreshOfferCategoriesUseCase
) : Presenter {
    private val viewContentSubscriber = ObservableSubscriber(::onViewContentRefresh)
    private var isLastPage = false
    private var offerId: String? = null
    private var navigateOnFinish = true

    /**
     * Reading display or router before inject has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var display: Display
    private lateinit var router: Router

    override fun onPostCreate() {
        viewContentSubscriber.subscribe(fuelDocketSplashContentUseCase.execute())
    }

    fun inject(
        display: Display,
        router: Router
    ) {
        this.display = display
        this.router = router
    }

    /**
     * Only an offerId containing non-whitespace text starts the category refresh, and its result
     * is ignored; navigateOnFinish is only consulted later when isLastPage is false.
     */
    fun handleArguments(isLastPage: Boolean, navigateOnFinish: Boolean, offerId: String? = null) {
        this.isLastPage = isLastPage
        this.navigateOnFinish = navigateOnFinish
        this.offerId = offerId
        // Refresh offer categories when an offer id was passed in.
        if (offerId.isNullOrBlank().not())
            refreshOfferCategoriesUseCase.execute(true).subscribeIgnoreResult()
    }

    private fun onViewContentRefresh(viewContent: FuelDocketSplashViewContent) {
        display.showContent(
            viewContent.title,
            viewContent.description,
            if (isLastPage) viewContent.lastPageButtonTitle else viewContent.nextPageButtonTitle,
            viewContent.imageURL
        )
    }

    override fun triggerForstaEvent() = super.triggerForstaEvent()

    fun onActionButtonClicked() {
        // The seen flag is written on every branch and before any routing, with its result
        // discarded.
        setFuelDocketSplashAsSeenUseCase.execute().subscribeIgnoreResult()
        // isLastPage is checked first, so a last page always routes to offers whatever
        // navigateOnFinish says; with both flags false, a close event is tracked and then the
        // router finishes.
        when {
            isLastPage -> {
                router.navigateToOffers()
                analyticsRepository.trackAction(getOnboardingCloseAnalytics())
            }
            navigateOnFinish -> {
                router.navigateToNextPage()
                analyticsRepository.trackAction(getOnboardingNextPageAnalytics())
            }
            else -> {
                analyticsRepository.trackAction(getOnboardingCloseAnalytics())
                router.finish()
            }
        }
    }

    override fun onResume() = viewContentSubscriber.resubscribe()

    override fun onPause() = viewContentSubscriber.dispose()

    override fun onDestroy() = viewContentSubscriber.clear()

    interface Display {
        fun showContent(
            title: String,
            description: String,
            buttonTitle: String,
            imageUrl: String
        )
    }

    interface Router {
        fun navigateToNextPage()
        fun navigateToOffers()
        fun finish()
    }
}
