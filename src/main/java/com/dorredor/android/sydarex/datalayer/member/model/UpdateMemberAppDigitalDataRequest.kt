/*
 * Wraps a single non-null app boolean; equality and copy work on that flag alone.
 */
package com.dorredor.android.sydarex.datalayer.member.model

data class UpdateMemberAppDigitalDataRequest(
    val app: Boolean,
)
