/*
 * Decides what each redeem-points tile opens and supplies the sorted tile list to its view. The
 * view registers itself through inject as Display and Router. That call must come before any
 * other, because both fields are lateinit. navigateToItem tracks an analytics action, then asks
 * the router either to open a web URL mapped with the SSO token or to start the dollars redemption
 * flow. The step-up result comes back through onStepUpSuccess and onStepUpFailure. The
 * navigateToItem subject belongs to the injected RedeemPointsStateFetching, so other code can push
 * a tile for the carousel to open.
 */
package com.dorredor.android.sydarex.presentation.custom

import com.auth0.android.authentication.AuthenticationException
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.access.AccessRepository
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository
import com.dorredor.android.sydarex.domain.access.model.AuthorizationMethod
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.START_SYDAREX_DOLLARS_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.START_SYDAREX_TRAVEL_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.START_SYDAREX_VELOCITY_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.START_GIFT_CARDS_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.START_REWARDS_STORE_ACTION
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.common.mapNonNullSingleSignOnUrl
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.redeem.GetRedeemPointsUseCase
import com.dorredor.android.sydarex.presentation.redeem.RedeemPoints
import com.dorredor.android.sydarex.presentation.redeem.RedeemPointsTile
import com.dorredor.android.sydarex.ui.home.RedeemPointsStateFetching
import io.reactivex.subjects.BehaviorSubject
import java.net.URI
import javax.inject.Inject
import timber.log.Timber

class RedeemPointsCarouselPresenter @Inject constructor(
    private val config: Configuration,
    private val ssoRepository: SingleSignOnRepository,
    private val accessRepository: AccessRepository,
    private val velocityRepository: VelocityRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val getRedeemPointsUseCase: GetRedeemPointsUseCase,
    redeemPointsStateFetcher: RedeemPointsStateFetching
) : Presenter {

    private lateinit var router: Router
    private lateinit var display: Display
    /**
     * As a BehaviorSubject it keeps the last tile pushed, and a new subscriber receives that tile
     * at once.
     */
    val navigateToItem: BehaviorSubject<RedeemPointsTile> =
        redeemPointsStateFetcher.navigateToItem

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    /**
     * Tiles are shown in ascending slot order whatever order the use case returns; for example,
     * slots 3, 1, 2 display as 1, 2, 3.
     */
    fun updateRedeemPoints() =
      display.updateItems(getRedeemPointsUseCase.getRedeemPoints().sortedBy { it.slot })

    fun navigateToItem(id: RedeemPointsTile) {
        when (id) {
            RedeemPointsTile.RewardStore -> {
                analyticsRepository.trackAction(START_REWARDS_STORE_ACTION)
                // The configured rewards URL is mapped with the cached SSO token; java.net.URI
                // throws URISyntaxException if the mapped string is not a valid URI.
                router.navigateToUri(URI(config.rewardsUrl.mapNonNullSingleSignOnUrl(ssoRepository.cachedSSOToken)))
            }
            RedeemPointsTile.GiftCards -> {
                analyticsRepository.trackAction(START_GIFT_CARDS_ACTION)
                router.navigateToUri(URI(config.giftCardsUrl.mapNonNullSingleSignOnUrl(ssoRepository.cachedSSOToken)))
            }
            RedeemPointsTile.SydarexDollars -> {
              analyticsRepository.trackAction(START_SYDAREX_DOLLARS_ACTION)
              router.navigateToRedeemTransaction(SecureScreen.REDEEM_DOLLARS, AuthorizationMethod.None)
              // Onboarding is started after the transaction screen, so a first-time user sees it
              // on top of that screen.
              if(!accessRepository.hasUserSeenRedeemOnboarding())
                router.navigateToRedeemOnboarding()
            }
            RedeemPointsTile.VelocityAutoTransfer -> {
                analyticsRepository.trackAction(START_SYDAREX_VELOCITY_ACTION)
                // This tile opens the configured velocity URL in the same way as the web tiles
                // above.
                router.navigateToUri(URI(config.velocityPointsUrl.mapNonNullSingleSignOnUrl(ssoRepository.cachedSSOToken)))
            }
            RedeemPointsTile.SydarexTravel -> {
                analyticsRepository.trackAction(START_SYDAREX_TRAVEL_ACTION)
                router.navigateToUri(URI(config.sydarexTravelUrl.mapNonNullSingleSignOnUrl(ssoRepository.cachedSSOToken)))
            }
            // Nothing is a no-op, with no analytics and no navigation.
            RedeemPointsTile.Nothing -> Unit
        }
    }

    fun onStepUpFailure(exception: AuthenticationException) {
        // Only the exception message is logged; the user sees fixed authorization error strings.
        Timber.e(exception.message)
        display.showErrorMessage(
            R.string.authorization_error_title,
            R.string.authorization_error_message
        )
    }

    fun onStepUpSuccess(destination: SecureScreen) {
      router.navigateToSecureDestination(destination)
    }

    /**
     * Implemented by the carousel view to start activities and URLs on the presenter's behalf.
     */
    interface Router {
        fun navigateToUri(uri: URI)
        fun navigateToRedeemOnboarding()
        fun navigateToRedeemTransaction(
            destination: SecureScreen,
            authorizationMethod: AuthorizationMethod
        )
        fun navigateToVelocityAutoTransfer()
        fun navigateToSecureDestination(destination: SecureScreen)
    }

    interface Display {
        fun updateItems(items: List<RedeemPoints>)
        fun showErrorMessage(title: Int, message: Int)
    }
}
