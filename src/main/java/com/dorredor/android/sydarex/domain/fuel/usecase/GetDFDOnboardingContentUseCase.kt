/*
 * Takes the splash onboarding notification from the fuel docket content view stream. A SUCCESS
 * resource that holds a notification gives one emission. Any other state, or a success without a
 * notification, gives Observable.empty, so subscribers never receive a placeholder.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

import com.dorredor.android.sydarex.datalayer.fuel.model.SplashOnboardingNotification
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository

import io.reactivex.Observable

import javax.inject.Inject

class GetDFDOnboardingContentUseCase @Inject constructor(
    private val fuelDocketRepository: FuelDocketRepository
) {
    fun execute(): Observable<SplashOnboardingNotification> =
        fuelDocketRepository.getFuelDocketContentView()
            .flatMap {
                if (it.state == Resource.ResourceState.SUCCESS) {
                    it.value?.splashOnboardingNotification?.let { notification -> Observable.just(notification) }
                        ?: Observable.empty<SplashOnboardingNotification>()
                } else {
                    Observable.empty()
                }
            }
}
