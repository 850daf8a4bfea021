/*
 * Maps the name part of a member response to a domain Name.
 */
package com.dorredor.android.sydarex.datalayer.member.mapper

import com.dorredor.android.sydarex.datalayer.common.RequireUtil
import com.dorredor.android.sydarex.datalayer.member.model.MemberResponse
import com.dorredor.android.sydarex.domain.member.model.Name

/**
 * Both given and family names go through RequireUtil.requireNotNull, each with its field name and
 * this response.
 */
fun MemberResponse.NameResponse.toName() =
    Name(
        firstName = RequireUtil.requireNotNull(givenName, "givenName", this),
        surname = RequireUtil.requireNotNull(familyName, "familyName", this)
    )
