/*
 * Holds Gson-parsed balance, earned and redeemed amounts for a promotion id; each is nullable, so
 * missing keys leave null.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

data class FuelFilled(
    @SerializedName("promotionId")
    val promotionId: String?,
    @SerializedName("balance")
    val balance: Float?,
    @SerializedName("earned")
    val earned: Float?,
    @SerializedName("redeemed")
    val redeemed: Float?
)
