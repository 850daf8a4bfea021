package com.dorredor.android.sydarex.domain.analytics.model

/**
 * Only the event type is fixed. All context data comes from the caller, so an empty map sends the
 * bare event.
 */
fun Map<String, String>.getCatalogueAnalyticData(): AnalyticData =
    AnalyticData(CATALOGUE_BASE_EVENT_TYPE, this)

/**
 * Sent by the older catalogue screen when it opens the Coles catalogue.
 */
val CATALOGUE_COLES_ACTION = AnalyticData(CATALOGUE_BASE_EVENT_TYPE, mapOf("fbapp.dim.catalogue" to "Coles"))
