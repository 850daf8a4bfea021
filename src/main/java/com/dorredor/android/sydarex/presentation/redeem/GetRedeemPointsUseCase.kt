/*
 * Builds the fixed list of redeem-points tiles, each pairing a tile id with an image URL constant,
 * a title string resource and a slot number, and drops the gift-cards tile unless the injected
 * configuration enables it.
 */
package com.dorredor.android.sydarex.presentation.redeem

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.Configuration

import javax.inject.Inject

class GetRedeemPointsUseCase @Inject constructor(
    private val config: Configuration,
) {

    private val items = listOf(
        RedeemPoints(RedeemPointsTile.SydarexDollars, SYDAREX_DOLLARS_IMAGE_URL, R.string.redeem_points_sydarex_dollars, 1),
        RedeemPoints(RedeemPointsTile.VelocityAutoTransfer, VELOCITY_IMAGE_URL, R.string.redeem_points_velocity_points, 2),
        RedeemPoints(RedeemPointsTile.GiftCards, GIFT_CARDS_IMAGE_URL, R.string.redeem_points_gift_cards, 3),
        RedeemPoints(RedeemPointsTile.RewardStore, REWARDS_STORE_IMAGE_URL, R.string.redeem_points_rewards_store, 4),
        RedeemPoints(RedeemPointsTile.SydarexTravel, SYDAREX_TRAVEL_IMAGE_URL, R.string.redeem_points_sydarex_travel, 5)
    )

    fun getRedeemPoints() = items
        .filter {
            // With the flag on, every tile passes; with it off, only GiftCards is removed, leaving
            // slots 1, 2, 4 and 5.
            config.isGiftCardsEnabled || it.id != RedeemPointsTile.GiftCards
        }
}
