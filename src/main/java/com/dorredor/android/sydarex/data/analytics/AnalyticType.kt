package com.dorredor.android.sydarex.data.analytics

/** Event names of the older analytics API. */
enum class AnalyticType(val value: String) {
    AUTHENTICATE("fbapp:authenticate")
}
