/*
 * Carries a single required enabled flag; data-class equality compares only that flag.
 */
package com.dorredor.android.sydarex.datalayer.member.model

data class SetPreferenceRequest(
    val enabled: Boolean,
)
