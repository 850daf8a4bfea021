/*
 * Defines the email verification state and update-email action, both without context data.
 */
package com.dorredor.android.sydarex.domain.analytics.model

val EMAIL_VERIFICATION_STATE = AnalyticData(eventType = EMAIL_VERIFICATION_BASE_EVENT_TYPE, emptyMap())

val EMAIL_VERIFICATION = AnalyticData(eventType = "$EMAIL_VERIFICATION_BASE_EVENT_TYPE:update email", emptyMap())
