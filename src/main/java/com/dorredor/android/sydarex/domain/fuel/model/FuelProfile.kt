/*
 * Carries fuel-filled and dollars-spent balances as floats, and implements java.io.Serializable.
 */
package com.dorredor.android.sydarex.domain.fuel.model

import java.io.Serializable

data class FuelProfile(
  val fuelFilledBalance: Float,
  val dollarsSpentBalance: Float
) : Serializable
