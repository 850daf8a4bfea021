/*
 * Holds signed-in screen text, link details and balance titles.
 */
package com.dorredor.android.sydarex.domain.velocity.model

/**
 * The points balance and status credits are Strings, so summing or comparing them needs parsing
 * first.
 */
data class VelocitySignedIn(
    val headerTitle: String,
    val linkUrl: String,
    val linkText: String,
    val pointsBalanceTitle: String,
    val statusCreditTitle: String,
    val statusCreditSingularTitle: String,
    val velocityPointsBalance: String,
    val velocityStatusCredits: String
)
