/*
 * Drives one page of the Velocity onboarding flow. After creation it records an analytics state,
 * reads the last known onboarding content and point details, and fills the display. The host must
 * call inject and handleArguments before the lifecycle callbacks. The action button then either
 * moves to the next page or marks onboarding as seen and leaves.
 */
package com.dorredor.android.sydarex.presentation.startup

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.VELOCITY_ONBOARDING_GREAT_GOT_IT_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.VELOCITY_ONBOARDING_STATE
import com.dorredor.android.sydarex.domain.common.isAllNotNull
import com.dorredor.android.sydarex.domain.extensions.toFormattedPoints
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.domain.velocity.model.VelocityOnboardingContent
import com.dorredor.android.sydarex.domain.velocity.model.VelocityPoints
import com.dorredor.android.sydarex.presentation.common.Presenter

import java.math.BigDecimal

import javax.inject.Inject

class VelocityOnboardingPresenter @Inject constructor(
    private val velocityRepository: VelocityRepository,
    private val analyticsRepository: AnalyticsRepository
) : Presenter {

    /**
     * Both flags stay false until handleArguments runs, so by default the button only moves to the
     * next page, and dismissing would call router.finish.
     */
    private var isLastPage = false
    private var navigateOnFinish = false

    /**
     * Set only by inject; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var display: Display
    private lateinit var router: Router

    override fun onPostCreate() {
        analyticsRepository.trackState(VELOCITY_ONBOARDING_STATE)

        val velocityAutoSweepViewContentOption =
            velocityRepository.lastKnownVelocityAutoSweepViewContent
        val velocityOnboardingContent = velocityAutoSweepViewContentOption?.value?.velocityOnboardingContent
        val velocityPointsOption = velocityRepository.lastKnownVelocityPointDetails
        val velocityPoints = velocityPointsOption?.value

        // The screen is filled only when both the content and the point details are present;
        // otherwise nothing is shown, and the !! below rely on this check.
        if (isAllNotNull(
                velocityOnboardingContent,
                velocityPoints)) {
            onVelocityViewContentsAndPointsUpdated(velocityOnboardingContent!!, velocityPoints!!)
        }
    }

    fun onActionButtonClicked() {
        analyticsRepository.trackAction(VELOCITY_ONBOARDING_GREAT_GOT_IT_ACTION)
        if (!isLastPage)
            router.moveToNextPage()
        else
            dismissOnboarding()
    }

    private fun dismissOnboarding() {
        // The seen flag is stored before leaving, whichever route is taken.
        velocityRepository.setHasSeenVelocityOnboarding()
        if (navigateOnFinish) {
            router.navigateToHome()
        } else {
            router.finish()
        }
    }

    private fun onVelocityViewContentsAndPointsUpdated(
        velocityOnboardingContent: VelocityOnboardingContent,
        velocityPoints: VelocityPoints
    ) {
        // The redemption cost replaces the SYDAREX placeholder and the points value replaces the
        // VELOCITY placeholder; for example, in a body reading "Use ${redemptionPointsCost}" that
        // token becomes the formatted redemption cost.
        val formattedLargeOptionPoints = BigDecimal.valueOf(velocityPoints.redemptionPointsCost).toFormattedPoints()
        val formattedSmallOptionPoints = BigDecimal.valueOf(velocityPoints.velocityPointsValue).toFormattedPoints()

        display.showTitle(velocityOnboardingContent.title)
        display.showDescription(
            velocityOnboardingContent.mainBody
                .replace(SYDAREX_POINT_PLACEHOLDER, formattedLargeOptionPoints)
                .replace(VELOCITY_POINT_PLACEHOLDER, formattedSmallOptionPoints)
        )
        display.showButtonTest(velocityOnboardingContent.button)
    }

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun handleArguments(isLastPage: Boolean, navigateOnFinish: Boolean) {
        this.isLastPage = isLastPage
        this.navigateOnFinish = navigateOnFinish
    }

    interface Display {
        fun showTitle(title: String)

        fun showDescription(description: String)

        fun showButtonTest(buttonText: String)
    }

    interface Router {
        fun moveToNextPage()

        fun navigateToHome()

        fun finish()
    }

    companion object {
        /**
         * The escaped dollar keeps these as literal tokens to find in the body text, not Kotlin
         * string templates.
         */
        const val SYDAREX_POINT_PLACEHOLDER = "\${redemptionPointsCost}"

        const val VELOCITY_POINT_PLACEHOLDER = "\${velocityPointsValue}"
    }
}
