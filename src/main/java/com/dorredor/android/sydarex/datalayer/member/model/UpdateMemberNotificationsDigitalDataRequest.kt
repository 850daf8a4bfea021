/*
 * Wraps one required notifications boolean, mirroring the app and scan requests beside it.
 */
package com.dorredor.android.sydarex.datalayer.member.model

data class UpdateMemberNotificationsDigitalDataRequest(
    val notifications: Boolean,
)
