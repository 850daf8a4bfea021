/*
 * Wraps one nullable reference string, so callers must handle its absence.
 */
package com.dorredor.android.sydarex.datalayer.member.model

data class MemberVerificationResponse(
    val reference: String?,
)
