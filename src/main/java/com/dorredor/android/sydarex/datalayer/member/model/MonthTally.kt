/*
 * Pairs a nullable year-month label with a nullable total; as a plain class, it compares by
 * identity.
 */
package com.dorredor.android.sydarex.datalayer.member.model

class MonthTally(
    val yearMonth: String?,
    val total: Int?,
)
