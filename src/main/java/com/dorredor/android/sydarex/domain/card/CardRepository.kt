/*
 * Contract for card data in which each area, namely card holders, card details, dollar balance and
 * card replacement, pairs a refresh call returning a Single or Completable with an Observable
 * stream. Some areas also offer a synchronous last-known snapshot.
 */
package com.dorredor.android.sydarex.domain.card

import com.dorredor.android.sydarex.datalayer.card.model.CardReplacementStatusResponse
import com.dorredor.android.sydarex.domain.card.model.Card
import com.dorredor.android.sydarex.domain.card.model.CardStatus
import com.dorredor.android.sydarex.domain.common.model.Resource

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.math.BigDecimal

interface CardRepository {
    val numberCardHolders: Observable<Resource<Int>>
    val lastKnownCardHolders: Resource<Int>?
    fun refreshCardHolders(): Single<Int>

    /**
     * barCode, points and redeemableValue are nullable, so callers must handle their absence.
     * isSubscribedToSydarexMax is a plain Boolean.
     */
    val barCode: String?
    val points: Long?
    val redeemableValue: BigDecimal?
    val isSubscribedToSydarexMax: Boolean
    val lastKnownCardDetails: Resource<Card>?
    val cardDetails: Observable<Resource<Card>>
    fun refreshCardDetails(): Single<Card>
    fun clearCardDetails()
    fun getCardStatus(cardNumber: String): Single<CardStatus>

    fun refreshDollarBalance(): Single<BigDecimal>
    val dollarBalance: Observable<BigDecimal>
    fun notifyDollarBalanceSubscribers()
    val isVelocityAccountLinked: Boolean
    /**
     * Returns a Completable, so a successful redemption yields no value; callers that want the new
     * balance must call refreshDollarBalance.
     */
    fun redeemDollars(dollarsToRedeem: Long, pointsCost: Long, pinCode: String): Completable

    fun requestReplacementCard(): Completable
    fun refreshCardReplacementStatus(): Single<CardReplacementStatusResponse>
    val cardReplacementStatus: Observable<Boolean>
    fun notifyCardReplacementStatusSubscribers()
}
