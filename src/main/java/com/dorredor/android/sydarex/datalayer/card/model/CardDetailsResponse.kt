/*
 * Gson model of card details. SerializedName maps the capitalised Customer, PointsBalance and
 * FirstName keys, and the other fields are read under their Kotlin names. Everything is nullable
 * because absent keys come through as null.
 */
package com.dorredor.android.sydarex.datalayer.card.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CardDetailsResponse(
    @SerializedName("Customer")
    val customer: CustomerResponse?
) {
    data class CustomerResponse(
        @SerializedName("PointsBalance")
        val pointsBalance: Long?,

        @SerializedName("FirstName")
        val firstName: String?,

        val omnitureId: String?,
        val pointsValue: BigDecimal?,
        val barCode: String?,
        val isMaxMember: Boolean?,
        val isVelocityAccountLinked: Boolean?,
        val notificationsId: String?
    )
}
