/*
 * Contract for reading and writing per-feature state flags as RxJava streams: a generic get and
 * update keyed by StateName, plus named getters returning Single<Boolean> and argument-free
 * setters returning Completable.
 */
package com.dorredor.android.sydarex.domain.statemanagement

import com.dorredor.android.sydarex.domain.statemanagement.model.StateManagement
import com.dorredor.android.sydarex.domain.statemanagement.model.StateName
import com.dorredor.android.sydarex.domain.statemanagement.model.StateStatus

import io.reactivex.Completable
import io.reactivex.Single

interface StateManagementRepository {
    fun getStateManagement(stateName: StateName, forceUpdate: Boolean): Single<StateManagement>
    fun updateStateManagement(stateName: StateName, stateStatus: StateStatus, updateCacheFirst: Boolean = false): Completable

    /**
     * These setters take no status argument, so callers cannot choose which status is recorded.
     */
    fun getHasSeenVelocityOnboarding(forceUpdate: Boolean = false): Single<Boolean>
    fun setHasSeenVelocityOnboarding(): Completable

    fun getIsSurveysOnboardingViewed(forceUpdate: Boolean = false): Single<Boolean>
    fun setSurveysOnboardingStateToViewed(): Completable

    fun getIsPureProfileDetailsViewed(forceUpdate: Boolean = false): Single<Boolean>
    fun setPureProfileDetailsStateToViewed(): Completable

    fun getIsPeanutLabsDetailsViewed(forceUpdate: Boolean = false): Single<Boolean>
    fun setPeanutLabsDetailsStateToViewed(): Completable

    /**
     * forceUpdate has no default on the fuel docket and DFD getters, unlike the ones above, so
     * every caller of these must pass it explicitly.
     */
    fun getHasSeenFuelDocketProductNotification(forceUpdate: Boolean): Single<Boolean>

    fun setHasSeenFuelDocketProductNotification(): Completable

    fun getHasSeenFuelDocketSplashNotification(forceUpdate: Boolean): Single<Boolean>

    fun setHasSeenFuelDocketSplashNotification(): Completable

    fun hasSeenDFDTile(forceUpdate: Boolean): Single<Boolean>

    fun setHasSeenDFDTile(): Completable
}
