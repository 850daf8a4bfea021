/*
 * Relays permission results, last-location requests and last-location results through three
 * PublishSubjects: producers call the set and request methods, and consumers subscribe to the
 * matching observables.
 */
package com.dorredor.android.sydarex.domain.catalogue.usecase

import android.location.Location
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class LocationUseCase @Inject constructor() {

    /**
     * A PublishSubject keeps no value, so a subscriber that attaches after an onNext never sees
     * that value.
     */
    private val locationPermissionGranted = PublishSubject.create<Boolean>()
    fun getLocationPermissionObservable(): Observable<Boolean> = locationPermissionGranted
    fun setLocationPermission(result: Boolean) = locationPermissionGranted.onNext(result)

    private val requestLastLocationSubject = PublishSubject.create<Unit>()
    fun requestLastLocation() = requestLastLocationSubject.onNext(Unit)
    fun requestLastLocationObservable(): Observable<Unit> = requestLastLocationSubject

    // First argument in the pair is the status of the operation
    private val lastLocationSubject = PublishSubject.create<Pair<Boolean, Location?>>()
    fun getLastLocationObservable(): Observable<Pair<Boolean, Location?>> = lastLocationSubject

    /**
     * A null location becomes (false, null), and any non-null location becomes (true, location).
     */
    fun setLastLocation(location: Location?) {
        val success = location != null
        lastLocationSubject.onNext(Pair(success, location))
    }
}
