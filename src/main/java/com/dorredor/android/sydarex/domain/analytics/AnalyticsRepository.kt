/*
 * Declares the analytics contract: callers pass AnalyticData to trackAction or trackState, with an
 * optional flag defaulting to false, while separate calls send Facebook and Branch events.
 */
package com.dorredor.android.sydarex.domain.analytics

import com.dorredor.android.sydarex.domain.analytics.model.AnalyticData
import io.branch.referral.util.BRANCH_STANDARD_EVENT

interface AnalyticsRepository {

    val experienceCloudId: String?

    fun trackAction(data: AnalyticData, shouldIncludeOmnitureId: Boolean = false)

    fun trackState(data: AnalyticData, shouldIncludeOmnitureId: Boolean = false)

    fun trackFacebookEvent(tag: String)

    fun trackBranchStandardEvent(event: BRANCH_STANDARD_EVENT)

    fun trackBranchCustomEvent(tag: String)

    fun configure()

    fun notifyLogout()
}
