/*
 * Pairs one state flag name with its current status.
 */
package com.dorredor.android.sydarex.domain.statemanagement.model

data class StateManagement(
    val stateName: StateName,
    val status: StateStatus
)
