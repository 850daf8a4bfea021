/*
 * Builds the text for the fuel preference toggle from fuel tracker content and the stored
 * points-or-cents preference. It starts a background refresh of the tracker content if none has
 * loaded yet. It then combines the repository's content stream with preference updates, seeded by
 * the current stored value. Each pair picks the option text and button title that match the
 * preference, and the header, footer and alert strings are copied unchanged.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.domain.velocity.model.VelocityFuelTrackerViewContents
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class GetFuelDocketFuelPreferencesViewContentUseCase @Inject constructor(private val velocityRepository: VelocityRepository,
                                                                         private val preferenceRepository: PreferenceRepository) {
    /**
     * The loaded check and any refresh run once, when execute is called, not on each subscription
     * to the returned Observable.
     */
    fun execute(): Observable<FuelDocketFuelPreferenceViewContent> {
        // The refresh is fire-and-forget with its result ignored, so execute returns without
        // waiting for it; nothing is refreshed when content has already loaded.
        if (!velocityRepository.hasLoadedVelocityFuelTrackerViewContent()) {
            velocityRepository.refreshVelocityFuelTrackerViewContent(false)
                    .ignoreElement()
                    .subscribeIgnoreResult()
        }
        // Because of startWith, the preference side has a value at once, so the first output waits
        // only for tracker content; a later preference toggle emits again using the newest
        // content.
        return Observable.combineLatest(velocityRepository.velocityFuelTrackerViewContents,
                                        preferenceRepository.listenForFuelPreferenceUpdates()
                                                .startWith(preferenceRepository.isFuelPreferenceEightPoints()),
                                        BiFunction<VelocityFuelTrackerViewContents, Boolean, FuelDocketFuelPreferenceViewContent> { fuelTrackerContentView, isFuelPreferencePoints ->
                                            val points = if (isFuelPreferencePoints) {
                                                // With isFuelPreferencePoints true this takes
                                                // preferenceOptionPoints and below
                                                // preferenceOptionPointsButtonTitle, while false
                                                // takes both cents fields, so the long and short
                                                // texts always name the same option.
                                                fuelTrackerContentView.fuelPreference.preferenceOptionPoints
                                            } else {
                                                fuelTrackerContentView.fuelPreference.preferenceOptionCents
                                            }

                                            // pointsCents holds a button title, not an amount, and
                                            // is passed on as currentFuelPreferenceShort.
                                            val pointsCents = if (isFuelPreferencePoints) {
                                                fuelTrackerContentView.fuelPreference.preferenceOptionPointsButtonTitle
                                            } else {
                                                fuelTrackerContentView.fuelPreference.preferenceOptionCentsButtonTitle
                                            }

                                            // currentFuelPreferenceShort repeats one of the two option
                                            // button titles, which are also passed in full. A null
                                            // offerPreferenceDescription becomes an empty string.
                                            FuelDocketFuelPreferenceViewContent(
                                                    isFuelPreferencePoints = isFuelPreferencePoints,
                                                    currentFuelPreference = points,
                                                    currentFuelPreferenceShort = pointsCents,
                                                    toggleTitle = fuelTrackerContentView.fuelPreference.preferenceHeaderTitle,
                                                    toggleBody = fuelTrackerContentView.fuelPreference.offerPreferenceDescription.orEmpty(),
                                                    toggleFooter = fuelTrackerContentView.fuelPreference.preferenceFooterDescription,
                                                    pointsToggleOption = fuelTrackerContentView.fuelPreference.preferenceOptionPointsButtonTitle,
                                                    centsToggleOption = fuelTrackerContentView.fuelPreference.preferenceOptionCentsButtonTitle,
                                                    toggleCentsOnAlertTitle = fuelTrackerContentView.settingsPreferenceCents.settingsPreferenceCentsHeaderTitle,
                                                    toggleCentsOnAlertBody = fuelTrackerContentView.settingsPreferenceCents.settingsPreferenceCentsDescription,
                                                    togglePointsOnAlertTitle = fuelTrackerContentView.settingsPreferencePoints.settingsPreferencePointsHeaderTitle,
                                                    togglePointsOnAlertBody = fuelTrackerContentView.settingsPreferencePoints.settingsPreferencePointsDescription
                                            )
                                            
                                        })
    }
}
