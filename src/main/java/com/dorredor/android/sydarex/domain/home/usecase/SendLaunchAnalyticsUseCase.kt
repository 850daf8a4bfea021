/*
 * Sends one launch analytics event built from the counts of activated offers and of available
 * non-future-booster offers, the card's points and redeemable balance, the push permission state
 * and the launch context. The three repository streams are zipped, so each event combines the n-th
 * emission of every source. The resulting Completable discards the tracking results and finishes
 * when the zip finishes.
 */
package com.dorredor.android.sydarex.domain.home.usecase

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.AnalyticData
import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.card.model.Card
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.notification.NotificationRepository
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.offers.model.Offer
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

class SendLaunchAnalyticsUseCase @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val cardRepository: CardRepository,
    private val offerRepository: OfferRepository,
    private val notificationRepository: NotificationRepository
) {

    fun send(isFromBackgroundFetch: Boolean): Completable {
        val activatedOffers = offerRepository.getAllActivatedOffers()
        val waitingOffers = offerRepository.getAllAvailableOffersNonFutureBoosters()
        val cardDetails = cardRepository.cardDetails
        // Zip waits for one item from each source before it builds an event, so a source that
        // emits nothing means no event is sent. Zip completes when any source completes.
        return Observable.zip(
            activatedOffers,
            waitingOffers,
            cardDetails,
            { activatedOffers: List<Offer>, waitingOffers: List<Offer>, cardDetails: Resource<Card> ->
                val data = mapOf(
                    "fbapp.event.launch" to "1",
                    "fbapp.dim.launchContext" to getLaunchContextValue(isFromBackgroundFetch),
                    "fbapp.dim.pushPermission" to getNotificationEnabledValue(),
                    "fbapp.dim.sydarexOffersCount" to activatedOffers.size.toString(),
                    "fbapp.event.waitingOfferCount" to waitingOffers.size.toString(),
                    "fbapp.dim.pointsBalance" to cardDetails.value?.points.toString(),
                    "fbapp.dim.fbDollarBalance" to cardDetails.value?.redeemableValue.toString()

                )

               analyticsRepository.trackAction(
                    AnalyticData(
                        "fbapp:launch",
                        data
                    ),
                    true
                )
            }
        ).ignoreElements()
    }

    private fun getNotificationEnabledValue() =
        if (notificationRepository.isNotificationEnabled())
            "Allowed - Alerts"
        else
            "Denied"

    private fun getLaunchContextValue(isFromBackgroundFetch: Boolean) =
        if (isFromBackgroundFetch)
            "Notification: Boosters"
        else
            "Natural"
}
