package com.dorredor.android.sydarex.domain.analytics.model

/**
 * Only the event type is fixed. All context data comes from the caller, so an empty map sends the
 * bare event.
 */
fun getCatalogueAnalyticData(
    contextData: Map<String, String>
): AnalyticData =
    AnalyticData(CATALOGUE_BASE_EVENT_TYPE, contextData)
