/*
 * Pairs a full card number with a scan flag under JSON keys fullcardnumber and scan.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

data class MemberDigitalDataScan(
    @SerializedName("fullcardnumber")
    val fullCardNumber: String,
    @SerializedName("scan")
    val scan: Boolean
)
