/*
 * Closed set of onboarding screen kinds; Velocity is the only one.
 */
package com.dorredor.android.sydarex.domain.startup.usecase

sealed class OnboardingScreen {
    object Velocity : OnboardingScreen()
}
