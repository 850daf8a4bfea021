package com.dorredor.android.sydarex.domain.fuel

import com.dorredor.android.sydarex.domain.fuel.model.FuelOffer
import com.dorredor.android.sydarex.domain.fuel.model.FuelOnboarding

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Source of fuel onboarding and fuel offer contents. Refreshes are Completables whose results
 * arrive through the Observables. Offer failures are also exposed on a separate error stream.
 */
interface FuelRepository {

    /**
     * Refresh the fuel onboarding contents
     */
    fun refreshFuelOnboarding(): Completable

    /**
     * Clear the fuel contents
     */
    fun clearFuelContents()

    /**
     * Observe for the fuel onboarding content
     */
    fun getFuelOnboarding(): Observable<FuelOnboarding>

    /**
     * Refresh the fuel offer
     */
    fun refreshFuelOffer(): Completable

    /**
     * Observe for the fuel offer content
     */
    fun getFuelOffer(): Observable<FuelOffer>

    /**
     * Get the current value of the fuel offer
     */
    fun getFuelOfferValue(): FuelOffer?

    /**
     * Check if fuel offer is present
     */
    fun isFuelOfferPresent(): Boolean

    /**
     * Observe for errors of the fuel offer
     */
    fun getFuelOfferError(): Observable<Throwable>

}
