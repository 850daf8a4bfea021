/*
 * Authorization outcome: either success or the member not being approved.
 */
package com.dorredor.android.sydarex.domain.access.usecase

enum class AuthorizeResult {
    Success,
    MemberNotApproved
}
