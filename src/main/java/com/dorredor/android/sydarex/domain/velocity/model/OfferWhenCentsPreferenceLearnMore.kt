/*
 * Groups sixteen non-null text values in one immutable data class, so they travel together and get
 * value-based equality, hashing, copy and component functions from Kotlin.
 */
package com.dorredor.android.sydarex.domain.velocity.model

/**
 * Every field is a non-nullable String with no default, so a caller must supply all sixteen,
 * though any of them may be empty.
 */
data class OfferWhenCentsPreferenceLearnMore(
    val accelerateChoosePointsOfferHeaderDescription: String,
    val accelerateSpendInStoreHeaderDescription: String,
    val stackPointsPresentDocketHeaderTitle: String,
    val accelerateFillUpAtColesExpressHeaderDescription: String,
    val accelerateSpendInStoreHeaderTitle: String,
    val preferenceLearnMoreHeaderDescription: String,
    val accelerateHeaderTitle: String,
    val accelerateChoosePointsOfferHeaderTitle: String,
    val accelerateFooterDescription: String,
    val accelerateFillUpAtColesExpressHeaderTitle: String,
    val stackPointsPresentDocketDescription: String,
    val secondaryButtonTitle: String,
    val primaryButtonSwitchToPointsTitle: String,
    val primaryButtonGotItTitle: String,
    val preferenceLearnMoreHeaderTitle: String,
    val stackPointsHeaderTitle: String
)
