/*
 * Drives a welcome-offer onboarding tile. inject must run first, since onPostCreate and the
 * callbacks use the lateinit display and would throw without it. onPostCreate styles the tile from
 * config. When the user views the welcome message, onViewWelcomeMessage marks it read, then tracks
 * analytics and hides the tile. Failures go to onUpdateWelcomeOfferFailed, which chooses an error
 * dialog.
 */
package com.dorredor.android.sydarex.presentation.custom

import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.WELCOME_ONBOARDING_CONFIRMED
import com.dorredor.android.sydarex.domain.exception.DomainError
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class WelcomeOfferOnboardingTileV2Presenter @Inject constructor(
    private val preferenceRepository: PreferenceRepository,
    private val analyticsRepository: AnalyticsRepository
) : Presenter {

    interface Router

    interface Display {
        fun setTileImageFromConfig()
        fun setTileBackgroundColourFromConfig()
        fun setTileTextColourFromConfig()
        fun show()
        fun hide()
        fun showGenericErrorDialog(error: String? = null)
        fun showOfferErrorDialog()
    }

    private lateinit var router: Router
    private lateinit var display: Display
    /**
     * One subscriber is reused for every onViewWelcomeMessage call; its success callback is empty
     * because the completion work sits in doOnComplete.
     */
    private val readWelcomeOnboardingSubscriber =
        CompletableSubscriber({}, ::onUpdateWelcomeOfferFailed)

    fun inject(
        display: Display,
        router: Router
    ) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        super.onPostCreate()
        display.setTileImageFromConfig()
        display.setTileBackgroundColourFromConfig()
        display.setTileTextColourFromConfig()
    }

    fun onViewWelcomeMessage() {
        val completable = preferenceRepository.setWelcomeOfferMessageV2ToRead()
            .doOnComplete {
                analyticsRepository.trackAction(WELCOME_ONBOARDING_CONFIRMED)
                display.hide()
            }
        readWelcomeOnboardingSubscriber.subscribe(completable)
    }

    private fun onUpdateWelcomeOfferFailed(error: Throwable) {
        // Only a DomainError with a non-empty message shows that text. A null or empty message, or
        // any other Throwable, falls through to the offer dialog.
        if (error is DomainError && error.message.orEmpty().isNotEmpty()) {
            display.showGenericErrorDialog(error.message.orEmpty())
            return
        }
        display.showOfferErrorDialog()
    }
}
