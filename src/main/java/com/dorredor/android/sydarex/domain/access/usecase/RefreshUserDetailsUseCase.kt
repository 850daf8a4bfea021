/*
 * The caller observes only the home tab refresh. The follow-up work for offers, surveys and
 * transactions starts inside the home tab's termination callback and is subscribed on its own, so
 * its result never reaches the caller.
 */
package com.dorredor.android.sydarex.domain.access.usecase

import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.domain.card.usecase.RefreshHomeTabUseCase
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.surveys.usecase.RefreshSurveysUseCase
import com.dorredor.android.sydarex.domain.transactions.usecase.RefreshTransactionTabUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Refreshes the home tab, then refreshes offers, surveys and transactions in the background.
 */
class RefreshUserDetailsUseCase @Inject constructor(
        private val refreshHomeTabUseCase: RefreshHomeTabUseCase,
        private val offerRepository: OfferRepository,
        private val refreshSurveysUseCase: RefreshSurveysUseCase,
        private val refreshTransactionTabUseCase: RefreshTransactionTabUseCase
) {
    fun refresh(isForceRefresh: Boolean = false): Completable {
        // doAfterTerminate fires after success or error, so the follow-up refreshes start even
        // when the home tab fails; if the caller disposes first, they never start.
        return refreshHomeTabUseCase.refresh().doAfterTerminate {
            // merge subscribes to all three at once; isForceRefresh is passed only to the survey
            // refresh.
            Completable.merge(listOf(
                    offerRepository.refreshOffers(),
                    refreshSurveysUseCase.refresh(isForceRefresh),
                    refreshTransactionTabUseCase.refresh()
            )).subscribeIgnoreResult()
        }
    }
}
