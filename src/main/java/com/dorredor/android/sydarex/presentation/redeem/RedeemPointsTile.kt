/*
 * Identifies each redeem-points tile; a click reports one of these values to the listener.
 */
package com.dorredor.android.sydarex.presentation.redeem

enum class RedeemPointsTile {
    VelocityAutoTransfer,
    GiftCards,
    SydarexDollars,
    RewardStore,
    SydarexTravel,
    Nothing
}
