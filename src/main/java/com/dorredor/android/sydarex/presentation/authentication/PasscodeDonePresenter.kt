package com.dorredor.android.sydarex.presentation.authentication

import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.domain.startup.usecase.ShouldShowOnboardingScreenUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter
import io.reactivex.Single
import javax.inject.Inject

class PasscodeDonePresenter @Inject constructor(
    private val shouldShowOnboardingScreenUseCase: ShouldShowOnboardingScreenUseCase,
) : Presenter {

    private lateinit var display: Display
    private lateinit var router: Router

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    private val shouldShowOnboardingSubscriber = SingleSubscriber(
        onSuccess = ::onShouldShowOnboardingReceived,
        onError = ::onShouldShowOnboardingError
    )

    override fun onResume() {
        super.onResume()
        shouldShowOnboardingSubscriber.resubscribe()
    }

    fun onStartButtonClicked() {
        shouldShowOnboardingSubscriber.subscribe(
            Single.fromCallable(shouldShowOnboardingScreenUseCase::execute)
        )
    }

    override fun onPause() {
        shouldShowOnboardingSubscriber.dispose()
        super.onPause()
    }

    override fun onDestroy() {
        shouldShowOnboardingSubscriber.clear()
        super.onDestroy()
    }

    private fun onShouldShowOnboardingReceived(shouldShowOnboarding : Boolean) {
        if (shouldShowOnboarding) {
            router.navigateToOnboarding()
        } else {
            router.navigateToHome()
        }
    }

    private fun onShouldShowOnboardingError(error : Throwable) {
        router.navigateToHome()
    }

    interface Display

    interface Router {
        fun navigateToOnboarding()
        fun navigateToHome()
    }
}
