/*
 * Computes offer badge counts by comparing ids from OfferRepository against the ids BadgeDataStore
 * holds as seen. Both count methods turn offers into group or offer ids and count the ones not yet
 * seen. markAllAvailableOffersAsSeen writes the current ids, so a later count over the same offers
 * drops to zero. resetBadgeCount clears them, so every id counts again. Booster timestamps pass
 * straight through to the store.
 */
package com.dorredor.android.sydarex.datalayer.badge

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dorredor.android.sydarex.domain.badge.BadgeRepository
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.offers.model.Offer

import io.reactivex.Observable

import java.util.Calendar

import javax.inject.Inject

class BadgeService @Inject constructor(

    private val badgeDataStore: BadgeDataStore,
    private val context: Context,
    private val offerRepository: OfferRepository

) : BadgeRepository {

    override fun getCurrentBadgeCount(): Observable<Int> =
        offerRepository.getAllAvailableOffersNonFutureBoosters()
            .map(::extractOfferGroupIds)
            .map(::calculateBadgeCount)

    override fun getUnseenBoosterCount(): Observable<Int> =
        offerRepository.getNonFutureBoosters()
            .map(::extractOfferGroupIds)
            .map(::calculateBadgeCount)


    /**
     * The intent carries no count, so receivers must query the count themselves.
     */
    override fun publishBadgeCount() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("badge_count_broadcast_receiver"))
    }

    /**
     * Each emission overwrites the seen ids with that emission's ids.
     */
    override fun markAllAvailableOffersAsSeen() {
        offerRepository.getAllAvailableOffersNonFutureBoosters()
            .doOnNext { countedOffers -> badgeDataStore.setOffersToSeen(extractOfferGroupIds(countedOffers)) }
            .subscribe()
    }

    override fun resetBadgeCount() {
        badgeDataStore.resetSeenOffers()
    }

    override fun getBoosterLastTriggeredTime(): Long = badgeDataStore.getBoosterLastTriggeredTime()

    override fun setBoosterLastTriggeredTime(calendar: Calendar) {
        badgeDataStore.setBoosterLastTriggeredTime(calendar)
    }

    /**
     * The seen set is read on every call, so results follow the latest writes. Example: ids [a, b,
     * c] with {b} seen gives 2, and with nothing stored gives 3. Duplicate ids in the list each
     * count.
     */
    private fun calculateBadgeCount(availableOfferGroupIds: List<String>) =
        badgeDataStore.seenOffersIds
            ?.let { availableOfferGroupIds.filter { availableOfferGroupId -> availableOfferGroupId !in it }.size }
            ?: availableOfferGroupIds.size

    // Grouped offers count once by group id; ungrouped ones count each of their offer ids.
    private fun extractOfferGroupIds(availableOffers: List<Offer>): List<String> {
        val offerIds = ArrayList<String>()

         for (offer in availableOffers)    {

            // An empty groupId marks an ungrouped offer.
            if (offer.groupId.isNotEmpty()) {
                offerIds.add(offer.groupId)
            } else {
                offer.offerDetails.forEach { details ->
                    offerIds.add(details.offerId)
                }
            }
        }

        return offerIds
    }
}
