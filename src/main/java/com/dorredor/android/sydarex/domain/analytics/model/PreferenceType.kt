/*
 * Fuel preference choices; literal is the value that the toggle event reports.
 */
package com.dorredor.android.sydarex.domain.analytics.model

enum class PreferenceType(val literal: String) {
    Points("Points"),
    Cents("Cents")
}
