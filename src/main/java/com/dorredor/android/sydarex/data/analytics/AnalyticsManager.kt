package com.dorredor.android.sydarex.data.analytics

import com.adobe.marketing.mobile.MobileCore

/**
 * The older analytics API, called without injection: states and actions go to the Adobe core
 * as AnalyticsService sends them.
 */
object AnalyticsManager {

    @JvmStatic
    fun trackState(data: AnalyticData) = MobileCore.trackState(data.name, data.contextData)

    @JvmStatic
    fun trackAction(data: AnalyticData) = MobileCore.trackAction(data.name, data.contextData)

    @JvmStatic
    fun registerAnalyticAction(type: String?, data: Map<String, String>?) =
        MobileCore.trackAction(type, data.orEmpty())

    /** extraData, when given, is sent with data. */
    @JvmStatic
    fun registerAnalyticState(type: String, data: Map<String, String>, extraData: Map<String, String>?) =
        MobileCore.trackState(type, data + extraData.orEmpty())
}
