/*
 * Request body carrying only a raw status string.
 */
package com.dorredor.android.sydarex.datalayer.statemanagement.model

data class StateManagementRequest(val status: String)
