/*
 * Pairs an event type string with its context key-value data, which defaults to empty.
 */
package com.dorredor.android.sydarex.domain.analytics.model

data class AnalyticData(
    val eventType: String,
    val contextData: Map<String, String> = emptyMap()
)
