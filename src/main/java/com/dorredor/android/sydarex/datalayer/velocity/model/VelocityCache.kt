/*
 * Defines exactly two constants, one for auto-sweep status and one for auto-sweep state
 * management.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

enum class VelocityCache {
    AUTO_SWEEP_STATUS,
    AUTO_SWEEP_STATE_MANAGEMENT
}
