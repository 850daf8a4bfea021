/*
 * Maps a member's email response to the domain Email, treating a missing verified flag as
 * unverified.
 */
package com.dorredor.android.sydarex.datalayer.member.mapper

import com.dorredor.android.sydarex.datalayer.common.RequireUtil
import com.dorredor.android.sydarex.datalayer.member.model.MemberResponse
import com.dorredor.android.sydarex.domain.member.model.Email

fun MemberResponse.EmailResponse.toEmail() =
    Email(
        address = RequireUtil.requireNotNull(address, "address", this),
        isVerified = verified ?: false
    )
