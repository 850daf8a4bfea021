/*
 * Groups the fuel-filled and dollars-spent sections of one JSON response, parsed by Gson.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

data class FuelProfileResponse(
    @SerializedName("fuelFilled")
    val fuelFilled: FuelFilled,
    @SerializedName("dollarsSpent")
    val dollarsSpent: DollarsSpent
)
