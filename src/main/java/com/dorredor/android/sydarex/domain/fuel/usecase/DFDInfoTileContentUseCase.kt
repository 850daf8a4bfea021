/*
 * Decides whether the digital fuel docket info tile should be shown and records that it was
 * viewed. getContents joins the seen flag from StateManagementRepository with the fuel docket
 * content view. It emits a NullableValue holding the tile only when the feature is enabled, the
 * tile is unseen and the content loaded with SUCCESS; otherwise it emits an empty wrapper.
 * setTileAsViewed writes the flag that makes later checks emit empty.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

import com.dorredor.android.sydarex.datalayer.fuel.model.DFDInfoTile
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.common.model.NullableValue
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository
import com.dorredor.android.sydarex.domain.fuel.model.FuelDocketContentViewDomainResponse
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository

import io.reactivex.Completable
import io.reactivex.Observable

import javax.inject.Inject

class DFDInfoTileContentUseCase @Inject constructor(
    private val fuelDocketRepository: FuelDocketRepository,
    private val stateManagementRepository: StateManagementRepository,
    private val configuration: Configuration
) {

    fun getContents(): Observable<NullableValue<DFDInfoTile>> {
        return if (configuration.isDigitalFuelDocketsEnabled) {
            // combineLatest waits until both sources have emitted once, then emits again on each
            // new value from either, so a new content view result re-runs the checks.
            Observable.combineLatest(
                stateManagementRepository.hasSeenDFDTile(true).toObservable(),
                fuelDocketRepository.getFuelDocketContentView(),
                { hasSeen: Boolean, tile: Resource<FuelDocketContentViewDomainResponse> -> Pair(hasSeen, tile) }
            ).flatMap {
                val (hasSeen, tile) = it

                if (hasSeen) {
                    Observable.just(NullableValue(null))
                } else if (tile.state == Resource.ResourceState.SUCCESS && tile.value?.dfdInfoTile != null) {
                    Observable.just(NullableValue(tile.value!!.dfdInfoTile!!))
                } else {
                    Observable.just(NullableValue(null))
                }
            }
        } else {
            Observable.just(NullableValue(null))
        }
    }

    fun setTileAsViewed(): Completable =
        stateManagementRepository.setHasSeenDFDTile()
}
