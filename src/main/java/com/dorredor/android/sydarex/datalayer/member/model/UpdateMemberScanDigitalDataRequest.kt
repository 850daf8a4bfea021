/*
 * Wraps one required scan boolean; data-class equality compares only that flag.
 */
package com.dorredor.android.sydarex.datalayer.member.model

data class UpdateMemberScanDigitalDataRequest(
    val scan: Boolean,
)
