package com.dorredor.android.sydarex.domain.analytics.model

/**
 * Each call builds a new AnalyticData with a fixed page and dimensions.
 */
fun getNotificationAnalyticsData() = AnalyticData(
    eventType = "fbapp:DFD Page App notification",
    contextData = mapOf("fbapp.event.dfdAppNotification" to "1")
)

/**
 * Sent when the weekly booster notification has been posted.
 */
val BOOSTER_NOTIFICATION_DELIVERED_ACTION = AnalyticData(
    eventType = "fbapp:notification:boosters delivered",
    contextData = mapOf("fbapp.event.boosterNotificationDelivered" to "1")
)
