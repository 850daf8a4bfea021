/*
 * Pairs a full card number with an app flag under JSON keys fullcardnumber and app.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

data class MemberDigitalDataApp(
    @SerializedName("fullcardnumber")
    val fullCardNumber: String,
    @SerializedName("app")
    val app: Boolean
)
