/*
 * Builds the domain fuel profile from a fuel profile response.
 */
package com.dorredor.android.sydarex.datalayer.member.mapper

import com.dorredor.android.sydarex.datalayer.member.model.FuelProfileResponse
import com.dorredor.android.sydarex.domain.fuel.model.FuelProfile

/**
 * Either balance that is null becomes 0f.
 */
fun mapFuelOfferResponseToDomain(fuelProfileResponse: FuelProfileResponse) =
    FuelProfile(
        fuelFilledBalance = fuelProfileResponse.fuelFilled.balance ?: 0f,
        dollarsSpentBalance = fuelProfileResponse.dollarsSpent.balance ?: 0f
    )
