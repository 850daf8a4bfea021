/*
 * Raw state-management payload, read by the mapper's conversion function.
 */
package com.dorredor.android.sydarex.datalayer.statemanagement.model

class StateManagementResponse(
	val stateName: String,
	val status: String,
	val houseHoldLevel: Boolean
)
