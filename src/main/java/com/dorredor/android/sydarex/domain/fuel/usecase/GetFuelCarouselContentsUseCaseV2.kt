/*
 * Starts a refresh of the velocity repository's fuel tracker contents and ignores its result. It
 * then returns the repository's contents as a stream of NullableValue. Only the way the contents
 * are converted depends on the stored fuel preference.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.domain.common.model.NullableValue
import com.dorredor.android.sydarex.domain.common.toDefaultNullObservable
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.domain.velocity.model.VelocityFuelTrackerViewContents
import io.reactivex.Observable
import javax.inject.Inject

class GetFuelCarouselContentsUseCaseV2 @Inject constructor(
  private val velocityRepository: VelocityRepository,
  private val preferenceRepository: PreferenceRepository
) {
  fun getContents(): Observable<NullableValue<VelocityFuelTrackerViewContents>> {
    return if (preferenceRepository.isFuelPreferenceEightPoints()) {
      // The refresh runs on its own; the cached contents are observed right away
      velocityRepository.refreshVelocityFuelTrackerViewContent()
        .subscribeIgnoreResult()
      // In this branch the contents go through toDefaultNullObservable rather than an explicit
      // map.
      velocityRepository.velocityFuelTrackerViewContents
        .toDefaultNullObservable()
    } else {
      // The same refresh call is started here, and its result is likewise ignored.
      velocityRepository.refreshVelocityFuelTrackerViewContent()
        .subscribeIgnoreResult()
      // Each emitted contents value is wrapped as a NullableValue.
      velocityRepository.velocityFuelTrackerViewContents
        .map { NullableValue(it) }
    }
  }
}
