/*
 * Declares the store for linked loyalty data. Most kinds of content pair an Observable stream with
 * a synchronous last-known snapshot. Refresh methods return Single or Completable results, and
 * several take a force flag that defaults to false. Snapshots are nullable or wrapped in Resource,
 * so callers must check for a missing or unloaded value before using one.
 */
package com.dorredor.android.sydarex.domain.velocity

import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.fuel.model.FuelProfile
import com.dorredor.android.sydarex.domain.velocity.model.VelocityAutoSweepViewContents
import com.dorredor.android.sydarex.domain.velocity.model.VelocityFuelTrackerViewContents
import com.dorredor.android.sydarex.domain.velocity.model.VelocityIsConnect
import com.dorredor.android.sydarex.domain.velocity.model.VelocityPaginationContent
import com.dorredor.android.sydarex.domain.velocity.model.VelocityPoints
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface VelocityRepository {
    val fuelProfile: Observable<FuelProfile>

    /**
     * This is a synchronous read that may be null, unlike the fuelProfile stream, which never
     * yields null.
     */
    val fuelProfileValue: FuelProfile?

    val lastKnownVelocityPointDetails: Resource<VelocityPoints>?

    val velocityPointDetails: Observable<Resource<VelocityPoints>>

    /**
     * Unlike the point details snapshot, this snapshot and the pagination snapshot are non-null
     * Resources.
     */
    val lastKnownVelocityIsConnectDetails: Resource<VelocityIsConnect>

    val velocityIsConnectDetails: Observable<Resource<VelocityIsConnect>>

    val lastKnownVelocityPaginationContent: Resource<VelocityPaginationContent>

    val lastKnownVelocityFuelTrackerViewContent: VelocityFuelTrackerViewContents?

    val lastKnownVelocityAutoSweepViewContent: Resource<VelocityAutoSweepViewContents>?

    val velocityPaginationContent: Observable<Resource<VelocityPaginationContent>>

    val velocityFuelTrackerViewContents: Observable<VelocityFuelTrackerViewContents>

    val velocityAutoSweepViewContent: Observable<Resource<VelocityAutoSweepViewContents>>

    /**
     * Each of these Long values is nullable and may be absent, so callers must null-check before
     * doing arithmetic.
     */
    val pointsTillAutosweep: Long?

    val velocityPointsValue: Long?

    val velocityPointsTransferred: Long?

    val sydarexPointsTransferred: Long?

    val redemptionPointsCost: Long?

    val hasSeenVelocityOnboarding: Observable<Resource<Boolean>>

    val velocityAutoSweepEnabled: Observable<Boolean>

    /**
     * Two forms of the same query: this one is a one-off Boolean, and getIsLinkedToVelocity is an
     * observable stream.
     */
    fun isLinkedToVelocity(): Boolean

    fun getIsLinkedToVelocity(): Observable<Boolean>

    fun refreshFuelProfile(): Completable

    fun refreshVelocityPointDetails(isForceRefresh: Boolean = false): Single<VelocityPoints>

    fun refreshVelocityIsConnectDetails(isForceRefresh: Boolean = false): Single<VelocityIsConnect>

    fun refreshVelocityPaginationContent(isForceRefresh: Boolean = false): Single<VelocityPaginationContent>

    fun refreshVelocityFuelTrackerViewContent(isForceRefresh: Boolean = false): Single<VelocityFuelTrackerViewContents>

    fun refreshVelocityAutoSweepViewContent(isForceRefresh: Boolean = false): Single<VelocityAutoSweepViewContents>

    fun hasLoadedVelocityFuelTrackerViewContent(): Boolean

    fun isVelocityOnboardingContentsLoaded(): Boolean

    fun isVelocityAutoSweepEnabled(): Boolean

    fun refreshHasSeenVelocityOnboarding(isForceRefresh: Boolean = false): Single<Boolean>

    fun hasSeenVelocityOnboarding(): Boolean

    fun setHasSeenVelocityOnboarding()

    /**
     * Both flags have defaults. Because refreshVelocityOnboarding defaults to true, a plain call
     * also requests the onboarding refresh unless false is passed.
     */
    fun refreshVelocityAutoSweepEnabled(
        isForceRefresh: Boolean = false,
        refreshVelocityOnboarding: Boolean = true
    ): Completable

    /**
     * Returns a Single of Boolean rather than a Completable, which gives the caller a result value
     * for the new setting.
     */
    fun setVelocityAutoSweepEnabled(autoSweepEnabled: Boolean): Single<Boolean>

    fun clearVelocityContents()

}
