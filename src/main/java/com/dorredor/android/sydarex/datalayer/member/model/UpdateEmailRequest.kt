/*
 * Carries one non-null address string; as a data class, it compares by value.
 */
package com.dorredor.android.sydarex.datalayer.member.model

data class UpdateEmailRequest(
    val address: String,
)
