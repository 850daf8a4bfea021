/*
 * Pairs a full card number with a notifications flag under JSON keys fullcardnumber and
 * notifications.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

data class MemberDigitalDataNotifications(
    @SerializedName("fullcardnumber")
    val fullCardNumber: String,
    @SerializedName("notifications")
    val notifications: Boolean
)
