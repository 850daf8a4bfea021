/*
 * Immutable description of one redeem tile: its id, image URL, title string resource and slot
 * number.
 */
package com.dorredor.android.sydarex.presentation.redeem

import androidx.annotation.StringRes

data class RedeemPoints(
    val id: RedeemPointsTile,
    val imageUrl : String,
    @StringRes
    val title: Int,
    val slot: Int
)
