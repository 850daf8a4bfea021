/*
 * Callback a tile view holder invokes with the tapped tile's id.
 */
package com.dorredor.android.sydarex.presentation.redeem

interface OnRedeemPointsTileClickListener {
    fun onRedeemPointsTileClick(id: RedeemPointsTile)
}
