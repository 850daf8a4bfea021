/*
 * Carries a card number and registration code, which Gson serialises under the snake_case names
 * card_number and registration_code.
 */
package com.dorredor.android.sydarex.datalayer.card.model

import com.google.gson.annotations.SerializedName

data class RegisterTemporaryCardRequest(
    @SerializedName("card_number")
    val cardNumber: String,
    @SerializedName("registration_code")
    val registrationCode: String
)
