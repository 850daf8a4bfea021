/*
 * Defines the DFD onboarding presenter: one-shot page content, a stream telling the view to close,
 * and submit, next and skip actions.
 */
package com.dorredor.android.sydarex.presentation.startup.dfd_onboarding

import com.dorredor.android.sydarex.datalayer.fuel.model.SplashOnboardingNotification

import io.reactivex.Observable
import io.reactivex.Single

interface DFDOnboardingContract {

    interface Presenter : com.dorredor.android.sydarex.presentation.common.Presenter {
        val content: Single<SplashOnboardingNotification>
        val navigateBack: Observable<Unit>
        fun onSubmit()
        fun onNext()
        fun onSkip()
    }
}
