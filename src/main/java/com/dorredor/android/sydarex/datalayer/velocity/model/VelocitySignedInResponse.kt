/*
 * Carries titles, link text and URL, and points and status-credit values, all as plain strings.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

data class VelocitySignedInResponse(
	val headerTitle: String,
	val linkUrl: String,
	val linkText: String,
	val pointsBalanceTitle: String,
	val statusCreditSingularTitle: String,
	val statusCreditTitle: String,
	val velocityPointsBalance: String,
	val velocityStatusCredits: String
)
