package com.dorredor.android.sydarex.domain.fuel.usecase

import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository
import io.reactivex.Completable
import javax.inject.Inject

// Refreshes the fuel docket content view only when digital fuel dockets are enabled
class RefreshFuelDocketSplashContentUseCase @Inject constructor(
    private val fuelDocketRepository: FuelDocketRepository,
    private val configuration: Configuration
) {
    /**
     * The flag is read when execute() is called, not on subscription, so a returned Completable
     * keeps the choice made then.
     */
    fun execute(): Completable =
        if (configuration.isDigitalFuelDocketsEnabled)
            fuelDocketRepository.refreshFuelDocketContentView()
        else Completable.complete()
}
