/*
 * Joins the repository's onboarding stream and offer stream into one stream of pairs for the fuel
 * carousel. Each side of a pair is wrapped in NullableValue, so the carousel receives both parts
 * together in a single emission.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

import com.dorredor.android.sydarex.domain.common.model.NullableValue
import com.dorredor.android.sydarex.domain.common.toDefaultNullObservable
import com.dorredor.android.sydarex.domain.fuel.FuelRepository
import com.dorredor.android.sydarex.domain.fuel.model.FuelOffer
import com.dorredor.android.sydarex.domain.fuel.model.FuelOnboarding

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import javax.inject.Inject

class GetFuelCarouselContentsUseCase @Inject constructor(
    private val fuelRepository: FuelRepository
) {

    /**
     * The use case that extracts the fuel carousel components
     */
    fun getContents(): Observable<Pair<NullableValue<FuelOnboarding>, NullableValue<FuelOffer>>> {
        // combineLatest emits nothing until both wrapped streams have emitted at least once. After
        // that, each new emission from either side produces a fresh pair that holds the other
        // side's latest value. An error from either side ends the combined stream.
        return Observable.combineLatest(
            fuelRepository.getFuelOnboarding().toDefaultNullObservable(),
            fuelRepository.getFuelOffer().toDefaultNullObservable(),
            BiFunction<NullableValue<FuelOnboarding>, NullableValue<FuelOffer>, Pair<NullableValue<FuelOnboarding>, NullableValue<FuelOffer>>> { fuelOnboarding, fuelOffer -> fuelOnboarding to fuelOffer }
        )
    }
}
