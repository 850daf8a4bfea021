/*
 * Records the analytics state for the why-physical-card registration onboarding step when init is
 * called, which the postal address sheet does while creating its view.
 */
package com.dorredor.android.sydarex.presentation.startup.bottom_sheet

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_WHY_PHYSICAL_CARD
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class WhyPostalAddressBottomSheetPresenter @Inject constructor(
    val analyticsRepository: AnalyticsRepository
): Presenter {
    fun init() {
        analyticsRepository.trackState(REGISTRATION_ONBOARDING_WHY_PHYSICAL_CARD)
    }
}
