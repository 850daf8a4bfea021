/*
 * A member's first name and surname, both non-null.
 */
package com.dorredor.android.sydarex.domain.member.model

data class Name(
    val firstName: String,
    val surname: String
)
