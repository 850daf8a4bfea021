/*
 * An immutable card snapshot holding the barcode, point total, redeemable value and subscription
 * flag.
 */
package com.dorredor.android.sydarex.domain.card.model

import java.math.BigDecimal

data class Card(
    val barCode: String,
    val points: Long,
    val redeemableValue: BigDecimal,
    val isSubscribedToSydarexMax: Boolean
)
