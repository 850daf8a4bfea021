/*
 * Activates an offer through OfferRepository and turns the response into an ActivationResult,
 * fetching alert text from NotificationViewContentRepository when the activation is delayed. Once
 * that result exists, it fires the ForstaUseCase trigger and the analytics events; an error
 * anywhere upstream skips all of them.
 */
package com.dorredor.android.sydarex.domain.offers.usecase

import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.datalayer.offers.model.ActivateOfferResponse
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.getDfdOfferActivateClickedAnalyticsData
import com.dorredor.android.sydarex.domain.analytics.model.getDynamicallyCategorisedOfferActivateClickedAnalyticsData
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.offers.model.ActivationDelayedAlert
import com.dorredor.android.sydarex.domain.viewcontent.NotificationViewContentRepository
import com.dorredor.android.sydarex.forsta.ForstaUseCase
import com.dorredor.android.sydarex.forsta.TriggerEvent

import io.reactivex.Single

import javax.inject.Inject

class ActivateOfferUseCase @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val offerRepository: OfferRepository,
    private val notificationViewContentRepository: NotificationViewContentRepository,
    private val forstaUseCase: ForstaUseCase
) {
    fun execute(offerDetails: OfferDetails, activationSource: ActivationSource): Single<ActivationResult> {
        // The response is mapped before the side effects run, so doOnSuccess sees the final
        // ActivationSuccess or ActivationDelayed; a failed view-content fetch fails the whole
        // chain.
        return offerRepository.activateOffer(offerDetails)
            .flatMap { mapToResult(offerDetails, it) }
            .doOnSuccess {
                // These events fire for delayed activations as well, not just immediate ones.
                forstaUseCase.execute(TriggerEvent.OfferActivation)

                // The same event name goes to both the Facebook and the Branch tracker.
                analyticsRepository.trackFacebookEvent(FACEBOOK_BRANCH_OFFER_ACTIVATION_EVENT_NAME)
                analyticsRepository.trackBranchCustomEvent(FACEBOOK_BRANCH_OFFER_ACTIVATION_EVENT_NAME)

                // Only DfdOfferDetails gets the Dfd payload; StandardOfferDetails and Tile both
                // fall through to the dynamically categorised one, which takes the same four
                // fields.
                if (activationSource == ActivationSource.DfdOfferDetails) {
                    analyticsRepository.trackAction(
                        getDfdOfferActivateClickedAnalyticsData(
                            offerId = offerDetails.offerId,
                            appOfferTitle = offerDetails.offerTitle,
                            daysRemaining = offerDetails.daysRemaining,
                            offerCategory = offerDetails.displayCategory
                        )
                    )
                } else {
                    analyticsRepository.trackAction(
                        getDynamicallyCategorisedOfferActivateClickedAnalyticsData(
                            offerDetails.offerId,
                            offerDetails.offerTitle,
                            offerDetails.daysRemaining,
                            offerDetails.displayCategory
                        )
                    )
                }
            }
    }

    private fun mapToResult(
        offerDetails: OfferDetails,
        activateOfferResponse: ActivateOfferResponse
    ): Single<ActivationResult> {
        // Only an explicit true counts as delayed; false, and null if the field allows it, give
        // ActivationSuccess.
        val isDelayed = activateOfferResponse.activation.activationDelayed == true

        return if (isDelayed) {
            // The delayed alert copies title, mainBody and button from the fetched view content.
            notificationViewContentRepository.getActivationDelayedViewContent().map {
                ActivationDelayed(
                    offerDetails,
                    ActivationDelayedAlert(
                        it.title,
                        it.mainBody,
                        it.button
                    )
                )
            }
        } else {
            Single.just(ActivationSuccess(offerDetails))
        }
    }

    companion object {
        private const val FACEBOOK_BRANCH_OFFER_ACTIVATION_EVENT_NAME = "Offer Activation"
    }
}
