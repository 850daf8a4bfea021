/*
 * Supplies the DFD onboarding screen with its content and handles the user's actions on it. The
 * content stream is cut to its first item and delivered on the main thread. Skip and submit both
 * mark the fuel docket splash as seen, record their own analytics action and push a navigateBack
 * event, while next only records analytics.
 */
package com.dorredor.android.sydarex.presentation.startup.dfd_onboarding

import com.dorredor.android.sydarex.application.rx.observeOnMain
import com.dorredor.android.sydarex.datalayer.fuel.model.SplashOnboardingNotification
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.DFD_ONBOARDING_GO_TO_FUEL_OFFER
import com.dorredor.android.sydarex.domain.analytics.model.DFD_ONBOARDING_NEXT_ARROW
import com.dorredor.android.sydarex.domain.analytics.model.DFD_ONBOARDING_SKIP
import com.dorredor.android.sydarex.domain.fuel.usecase.GetDFDOnboardingContentUseCase
import com.dorredor.android.sydarex.domain.fuel.usecase.SetFuelDocketSplashAsSeenUseCase
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class DFDOnboardingPresenter @Inject constructor(
    dfdOnboardingContentUseCase: GetDFDOnboardingContentUseCase,
    private val setFuelDocketSplashAsSeenUseCase: SetFuelDocketSplashAsSeenUseCase,
    private val analyticsRepository: AnalyticsRepository
) : DFDOnboardingContract.Presenter {

    /**
     * Built once at construction: take(1) keeps only the first item, and singleOrError fails the
     * Single if the source completes with none.
     */
    override val content: Single<SplashOnboardingNotification> =
        dfdOnboardingContentUseCase.execute().observeOnMain().take(1).singleOrError()

    /**
     * Events are not replayed, so a view must subscribe before onSkip or onSubmit fires to receive
     * them.
     */
    override val navigateBack: PublishSubject<Unit> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    override fun onSkip() {
        // Fire-and-forget save whose subscription is held in disposables; onSubmit repeats the
        // same call.
        setFuelDocketSplashAsSeenUseCase.execute()
            .subscribe()
            .addTo(disposables)
        analyticsRepository.trackAction(DFD_ONBOARDING_SKIP)
       // Emitted right after subscribing, so navigation does not wait for the seen flag to be
       // saved.
       navigateBack.onNext(Unit)
    }

    override fun onNext() {
        analyticsRepository.trackAction(DFD_ONBOARDING_NEXT_ARROW)
    }

    override fun onSubmit() {
        setFuelDocketSplashAsSeenUseCase.execute()
            .subscribe()
            .addTo(disposables)
        analyticsRepository.trackAction(DFD_ONBOARDING_GO_TO_FUEL_OFFER)
        navigateBack.onNext(Unit)
    }

}
