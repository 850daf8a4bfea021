/*
 * Holds the image URL constants that the redeem-points use case pairs with its tiles; the JvmName
 * annotation fixes the Java-visible name of the class holding them.
 */
@file:JvmName("GetRedeemPointsUseCaseKt")

package com.dorredor.android.sydarex.presentation.redeem

const val SYDAREX_DOLLARS_IMAGE_URL = "https://rewards-cdn.example/cdn/app_offer/imgs/dollars.png"

const val VELOCITY_IMAGE_URL = "https://rewards-cdn.example/cdn/app_offer/imgs/vff.png"

const val GIFT_CARDS_IMAGE_URL = "https://rewards-cdn.example/cdn/app_offer/imgs/GC.png"

const val REWARDS_STORE_IMAGE_URL = "https://rewards-cdn.example/cdn/app_offer/imgs/rewardsstore.png"

const val SYDAREX_TRAVEL_IMAGE_URL = "https://rewards-cdn.example/cdn/app_offer/imgs/fbt.png"
