/*
 * Holds Gson-mapped amounts for a promotion: balance, earned and redeemed are nullable Float
 * values, and the promotion ID may also be null.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

data class DollarsSpent(
        @SerializedName("promotionId")
        val promotionId: String?,
        @SerializedName("balance")
        val balance: Float?,
        @SerializedName("earned")
        val earned: Float?,
        @SerializedName("redeemed")
        val redeemed: Float?
)
