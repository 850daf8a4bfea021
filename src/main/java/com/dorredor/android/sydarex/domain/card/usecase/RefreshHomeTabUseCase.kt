/*
 * Builds Completables that refresh the home tab's data from several repositories at once. refresh
 * covers card, balance, preference, member, catalogue and replacement data. refreshOnAutosweep
 * swaps the balance and replacement refreshes for velocity content and passes a force flag to the
 * velocity calls only. refreshVelocityAutoSweepEnabled wraps a single velocity refresh with error
 * mapping. refreshVelocityFastFollow starts two velocity refreshes without giving the caller
 * anything to observe.
 */
package com.dorredor.android.sydarex.domain.card.usecase

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.catalogue.usecase.RefreshCataloguesUseCase
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.transactions.TransactionRepository
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository

import io.reactivex.Completable

import javax.inject.Inject

class RefreshHomeTabUseCase @Inject constructor(
    private val cardRepository: CardRepository,
    private val memberRepository: MemberRepository,
    private val preferenceRepository: PreferenceRepository,
    private val transactionRepository: TransactionRepository,
    private val velocityRepository: VelocityRepository,
    private val refreshCataloguesUseCase: RefreshCataloguesUseCase,
    private val configuration: Configuration
) {

    /**
     * Completable.merge subscribes to all six sources at once, completes only after every one
     * completes, and fails on the first error while disposing the rest. ignoreElement discards
     * each Single's value, so none of the fetched results reach this method's caller.
     */
    fun refresh(): Completable = Completable.merge(
        listOf(
            cardRepository.refreshDollarBalance().ignoreElement(),
            cardRepository.refreshCardDetails().doOnSuccess { card ->
                if (card.isSubscribedToSydarexMax) {
                    // This call is fire-and-forget and runs only for Sydarex Max subscribers; its
                    // outcome never affects the returned Completable.
                    transactionRepository.refreshSydarexMaxTransactionTally().subscribeIgnoreResult()
                }
            }.ignoreElement(),
            preferenceRepository.fetchPreferences(),
            memberRepository.fetchMemberDetails().ignoreElement(),
            refreshCataloguesUseCase.execute(),
            cardRepository.refreshCardReplacementStatus().ignoreElement()
        )
    )

    /**
     * isForceRefresh reaches only the velocity repository calls; the card, preference, member and
     * catalogue refreshes ignore it. Unlike refresh, this skips the dollar balance, the
     * replacement status and the Sydarex Max tally.
     */
    fun refreshOnAutosweep(isForceRefresh: Boolean = false): Completable =
        Completable.merge(
            listOf(
                cardRepository.refreshCardDetails().ignoreElement(),
                preferenceRepository.fetchPreferences(),
                memberRepository.fetchMemberDetails().ignoreElement(),
                refreshCataloguesUseCase.execute(),
                velocityRepository.refreshVelocityPointDetails(isForceRefresh).ignoreElement(),
                velocityRepository.refreshVelocityAutoSweepViewContent(isForceRefresh).ignoreElement(),
                Completable.merge(
                    listOf(
                        velocityRepository.refreshVelocityPaginationContent(isForceRefresh).ignoreElement(),
                        velocityRepository.refreshVelocityIsConnectDetails(isForceRefresh).ignoreElement()
                    )
                )
            )
        )

    /**
     * Errors from the velocity refresh pass through mapErrorToDomainException before they reach
     * the subscriber.
     */
    fun refreshVelocityAutoSweepEnabled(isForceRefresh: Boolean = false): Completable =
        velocityRepository.refreshVelocityAutoSweepEnabled(isForceRefresh)
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
            .doOnComplete {
            }
            .doAfterTerminate {
            }

    /**
     * Returns Unit, so callers cannot wait for either refresh or see its errors. The two calls are
     * started one after the other without chaining, so a failure in one does not stop the other.
     */
    fun refreshVelocityFastFollow(isForceRefresh: Boolean = false) {
        velocityRepository.refreshVelocityPaginationContent(isForceRefresh).subscribeIgnoreResult()
        velocityRepository.refreshVelocityIsConnectDetails(isForceRefresh).subscribeIgnoreResult()
    }
}
