/*
 * Saves the user's Dollar Off on/off choice through PreferenceRepository and returns the
 * repository's Single.
 */
package com.dorredor.android.sydarex.domain.settings.dollaroff.usecase

import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Business logic to set a new Dollar Off preference
 *
 */
class SetDollarOffPreferenceUseCase @Inject constructor(private val preferenceRepository: PreferenceRepository) {

    /**
     * delaySubscription subscribes to the repository call only 2 seconds after the caller
     * subscribes, so the save starts late; the emitted Boolean passes through unaltered.
     */
    fun execute(isDollarOffEnabled: Boolean): Single<Boolean> =
        preferenceRepository.setDollarOffPreference(isDollarOffEnabled)
            .delaySubscription(2, TimeUnit.SECONDS)
}
