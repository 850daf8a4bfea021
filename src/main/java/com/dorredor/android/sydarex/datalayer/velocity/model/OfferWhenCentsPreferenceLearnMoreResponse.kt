/*
 * Holds the text for a learn-more screen about the offer preference. It has header titles and
 * descriptions for several sections, a footer description, and titles for a secondary button and
 * two primary buttons.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

/**
 * Every field is a nullable String with no default, so each one must be passed explicitly, even
 * when it is null; as a data class, its equality and copy() cover all sixteen fields.
 */
data class OfferWhenCentsPreferenceLearnMoreResponse(
    val accelerateChoosePointsOfferHeaderDescription: String?,
    val accelerateSpendInStoreHeaderDescription: String?,
    val stackPointsPresentDocketHeaderTitle: String?,
    val accelerateFillUpAtColesExpressHeaderDescription: String?,
    val accelerateSpendInStoreHeaderTitle: String?,
    val preferenceLearnMoreHeaderDescription: String?,
    val accelerateHeaderTitle: String?,
    val accelerateChoosePointsOfferHeaderTitle: String?,
    val accelerateFooterDescription: String?,
    val accelerateFillUpAtColesExpressHeaderTitle: String?,
    val stackPointsPresentDocketDescription: String?,
    val secondaryButtonTitle: String?,
    val primaryButtonSwitchToPointsTitle: String?,
    val primaryButtonGotItTitle: String?,
    val preferenceLearnMoreHeaderTitle: String?,
    val stackPointsHeaderTitle: String?,
)
