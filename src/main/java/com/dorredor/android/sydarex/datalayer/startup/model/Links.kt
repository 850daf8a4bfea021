/*
 * Carries eighteen optional link strings that Gson fills from a JSON object, binding each property
 * to the JSON key given in its @SerializedName annotation.
 */
package com.dorredor.android.sydarex.datalayer.startup.model

import com.google.gson.annotations.SerializedName

/**
 * Keys and property names differ in places, such as partner_communication_url feeding
 * partnerEmailSharingUrl and app_signin_imageUrl mixing camel case. Renaming a property keeps the
 * mapping, but editing an annotation value changes which key is read. Values are not checked as
 * URLs, and absent keys leave null.
 */
data class Links(
    @SerializedName(value = "app_tnc_url")
    val termsAndConditionsUrl: String?,
    @SerializedName(value = "fb_dollars_tnc_url")
    val sydarexDollarsTermsAndConditionsUrl: String?,
    @SerializedName(value = "privacy_policy_url")
    val privacyPolicyUrl: String?,
    @SerializedName(value = "service_desk_uri")
    val serviceDeskUri: String?,
    @SerializedName(value = "faq_url")
    val faqUrl: String?,
    @SerializedName(value = "terms_of_use_url")
    val termsOfUseUrl: String?,
    @SerializedName(value = "email_preferences_url")
    val emailPreferencesUrl: String?,
    @SerializedName(value = "partner_communication_url")
    val partnerEmailSharingUrl: String?,
    @SerializedName(value = "targeted_digital_ads_url")
    val targetedDigitalAdsUrl: String?,
    @SerializedName(value = "web_sign_in_url")
    val webSignInUrl: String?,
    @SerializedName(value = "rewards_url")
    val rewardsUrl: String?,
    @SerializedName(value = "add_member_url")
    val addMemberUrl: String?,
    @SerializedName(value = "app_signin_imageUrl")
    val appSigninImageUrl: String?,
    @SerializedName(value = "welcome_tile_image_url")
    val welcomeTileImageUrl: String?,
    @SerializedName(value = "game_tnc_url")
    val gameTncUrl: String?,
    @SerializedName(value = "velocity_points_url")
    val velocityPointsUrl: String?,
    @SerializedName(value = "sydarex_travel_url")
    val sydarexTravelUrl: String?,
    @SerializedName(value = "gift_cards_url")
    val giftCardsUrl: String?,
)
