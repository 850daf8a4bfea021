/*
 * An email address and whether it has been verified.
 */
package com.dorredor.android.sydarex.domain.member.model

data class Email(
    val address: String,
    val isVerified: Boolean
)
