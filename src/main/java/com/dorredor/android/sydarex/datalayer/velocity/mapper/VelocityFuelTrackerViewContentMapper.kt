/*
 * Converts the network response for the fuel tracker screen into the domain model
 * VelocityFuelTrackerViewContents. The public entry point passes the same response to seven
 * private helpers, one for each section. It then hands their results by position to the domain
 * constructor. Each helper reads one nullable section through safe calls and replaces each missing
 * string with "", so a partly filled or empty response still yields a complete object. The one
 * value that can pass through as null is offerPreferenceDescription in the fuel preference
 * section, and no function here keeps state between calls.
 */
package com.dorredor.android.sydarex.datalayer.velocity.mapper

import com.dorredor.android.sydarex.datalayer.velocity.model.VelocityFuelTrackerViewContentsResponse
import com.dorredor.android.sydarex.domain.velocity.model.FuelPreference
import com.dorredor.android.sydarex.domain.velocity.model.FuelTogglePointsSwitch
import com.dorredor.android.sydarex.domain.velocity.model.OfferCentsCategory
import com.dorredor.android.sydarex.domain.velocity.model.OfferCentsPreference
import com.dorredor.android.sydarex.domain.velocity.model.OfferPointsPreference
import com.dorredor.android.sydarex.domain.velocity.model.OfferWhenCentsPreferenceLearnMore
import com.dorredor.android.sydarex.domain.velocity.model.SettingsPreferenceCents
import com.dorredor.android.sydarex.domain.velocity.model.SettingsPreferencePoints
import com.dorredor.android.sydarex.domain.velocity.model.VelocityFuelTrackerViewContents

/**
 * Takes a non-null response in which any nested section may be absent. For a response with every
 * section null, the result holds seven section objects whose string fields are all "", except
 * offerPreferenceDescription, which is null.
 */
fun mapVelocityFuelTrackerViewContentResponseToDomain(
    response: VelocityFuelTrackerViewContentsResponse
): VelocityFuelTrackerViewContents {
    // The arguments are positional, so their order must follow the parameter order of
    // VelocityFuelTrackerViewContents. Adding a section means writing a helper and inserting its
    // call at the matching position.
    return VelocityFuelTrackerViewContents(
        mapOfferCentsPreferenceTile(response),
        mapOfferWhenCentsPreferenceLearnMoreTile(response),
        mapFuelTogglePointsSwitch(response),
        mapOfferPointsPreference(response),
        mapFuelPreference(response),
        mapSettingsPreferenceCents(response),
        mapSettingsPreferencePoints(response)
    )
}

/**
 * Builds the cents category tile together with its nested cents preference, reading two levels
 * deep into the response.
 */
private fun mapOfferCentsPreferenceTile(
    response: VelocityFuelTrackerViewContentsResponse
): OfferCentsCategory {
    // Each safe-call chain stops at the first null, whether that is the category or the nested
    // offerCentsPreference, and the elvis turns it into "". Example: if offerCentsCategory is
    // present but offerCentsPreference is null, the two category header strings are kept and the
    // three preference strings become "".
    val categoryHeaderTitle = response.offerCentsCategory?.categoryHeaderTitle ?: ""
    val categoryHeaderDescription = response.offerCentsCategory?.categoryHeaderDescription ?: ""
    val preferenceButtonTitle =
        response.offerCentsCategory?.offerCentsPreference?.preferenceButtonTitle ?: ""
    val preferenceDescription =
        response.offerCentsCategory?.offerCentsPreference?.preferenceDescription ?: ""
    val preferenceHeaderTitle =
        response.offerCentsCategory?.offerCentsPreference?.preferenceHeaderTitle ?: ""
    // OfferCentsPreference is built by position from three Strings: button title, then header
    // title, then description. That order differs from the order in which the locals are declared.
    // Because all three share a type, a reordering here would still compile and would silently put
    // text in the wrong slot.
    val preference = OfferCentsPreference(
        preferenceButtonTitle,
        preferenceHeaderTitle,
        preferenceDescription
    )
    // Named arguments make the category fields independent of the constructor's parameter order.
    return OfferCentsCategory(
        categoryHeaderTitle = categoryHeaderTitle,
        categoryHeaderDescription = categoryHeaderDescription,
        offerCentsPreference = preference
    )
}

/**
 * Maps the learn-more sheet for the cents preference: sixteen strings, each read from the same
 * optional section and each defaulted to "" on its own.
 */
private fun mapOfferWhenCentsPreferenceLearnMoreTile(
    response: VelocityFuelTrackerViewContentsResponse
): OfferWhenCentsPreferenceLearnMore {
    // If offerWhenCentsPreferenceLearnMore is null, the whole section collapses to sixteen empty
    // strings. If only some fields are null, only those become "", so the screen can receive a mix
    // of real text and blanks.
    val accelerateChoosePointsOfferHeaderDescription =
        response.offerWhenCentsPreferenceLearnMore?.accelerateChoosePointsOfferHeaderDescription
            ?: ""
    val accelerateSpendInStoreHeaderDescription =
        response.offerWhenCentsPreferenceLearnMore?.accelerateSpendInStoreHeaderDescription
            ?: ""
    val stackPointsPresentDocketHeaderTitle =
        response.offerWhenCentsPreferenceLearnMore?.stackPointsPresentDocketHeaderTitle ?: ""
    val accelerateFillUpAtColesExpressHeaderDescription =
        response.offerWhenCentsPreferenceLearnMore?.accelerateFillUpAtColesExpressHeaderDescription
            ?: ""
    val accelerateSpendInStoreHeaderTitle =
        response.offerWhenCentsPreferenceLearnMore?.accelerateSpendInStoreHeaderTitle ?: ""
    val preferenceLearnMoreHeaderDescription =
        response.offerWhenCentsPreferenceLearnMore?.preferenceLearnMoreHeaderDescription ?: ""
    val accelerateHeaderTitle =
        response.offerWhenCentsPreferenceLearnMore?.accelerateHeaderTitle ?: ""
    val accelerateChoosePointsOfferHeaderTitle =
        response.offerWhenCentsPreferenceLearnMore?.accelerateChoosePointsOfferHeaderTitle ?: ""
    val accelerateFooterDescription =
        response.offerWhenCentsPreferenceLearnMore?.accelerateFooterDescription ?: ""
    val accelerateFillUpAtColesExpressHeaderTitle =
        response.offerWhenCentsPreferenceLearnMore?.accelerateFillUpAtColesExpressHeaderTitle ?: ""
    val stackPointsPresentDocketDescription =
        response.offerWhenCentsPreferenceLearnMore?.stackPointsPresentDocketDescription ?: ""
    val secondaryButtonTitle =
        response.offerWhenCentsPreferenceLearnMore?.secondaryButtonTitle ?: ""
    val primaryButtonSwitchToPointsTitle =
        response.offerWhenCentsPreferenceLearnMore?.primaryButtonSwitchToPointsTitle ?: ""
    val primaryButtonGotItTitle =
        response.offerWhenCentsPreferenceLearnMore?.primaryButtonGotItTitle ?: ""
    val preferenceLearnMoreHeaderTitle =
        response.offerWhenCentsPreferenceLearnMore?.preferenceLearnMoreHeaderTitle ?: ""
    val stackPointsHeaderTitle =
        response.offerWhenCentsPreferenceLearnMore?.stackPointsHeaderTitle ?: ""
    // Every field is passed by name, so reordering the parameters of
    // OfferWhenCentsPreferenceLearnMore does not change which value lands where. A field added to
    // the response still needs its own local and its own argument here, or it is dropped.
    return OfferWhenCentsPreferenceLearnMore(
        accelerateChoosePointsOfferHeaderDescription = accelerateChoosePointsOfferHeaderDescription,
        accelerateSpendInStoreHeaderDescription = accelerateSpendInStoreHeaderDescription,
        stackPointsPresentDocketHeaderTitle = stackPointsPresentDocketHeaderTitle,
        accelerateFillUpAtColesExpressHeaderDescription = accelerateFillUpAtColesExpressHeaderDescription,
        accelerateSpendInStoreHeaderTitle = accelerateSpendInStoreHeaderTitle,
        preferenceLearnMoreHeaderDescription = preferenceLearnMoreHeaderDescription,
        accelerateHeaderTitle = accelerateHeaderTitle,
        accelerateChoosePointsOfferHeaderTitle = accelerateChoosePointsOfferHeaderTitle,
        accelerateFooterDescription = accelerateFooterDescription,
        accelerateFillUpAtColesExpressHeaderTitle = accelerateFillUpAtColesExpressHeaderTitle,
        stackPointsPresentDocketDescription = stackPointsPresentDocketDescription,
        secondaryButtonTitle = secondaryButtonTitle,
        primaryButtonSwitchToPointsTitle = primaryButtonSwitchToPointsTitle,
        primaryButtonGotItTitle = primaryButtonGotItTitle,
        preferenceLearnMoreHeaderTitle = preferenceLearnMoreHeaderTitle,
        stackPointsHeaderTitle = stackPointsHeaderTitle
    )
}

/**
 * Maps the points-switch prompt: a header, a description and one primary button title, each ""
 * when absent.
 */
private fun mapFuelTogglePointsSwitch(
    response: VelocityFuelTrackerViewContentsResponse
): FuelTogglePointsSwitch {
    val fuelTogglePointsSwitchHeaderTitle =
        response.fuelTogglePointsSwitch?.fuelTogglePointsSwitchHeaderTitle ?: ""
    val fuelTogglePointsSwitchDescription =
        response.fuelTogglePointsSwitch?.fuelTogglePointsSwitchDescription ?: ""
    val primaryButtonTitle = response.fuelTogglePointsSwitch?.primaryButtonTitle ?: ""
    return FuelTogglePointsSwitch(
        fuelTogglePointsSwitchHeaderTitle = fuelTogglePointsSwitchHeaderTitle,
        fuelTogglePointsSwitchDescription = fuelTogglePointsSwitchDescription,
        primaryButtonTitle = primaryButtonTitle
    )
}

/**
 * Maps the points offer tile and its fuel-preference block, fourteen strings in total.
 */
private fun mapOfferPointsPreference(
    response: VelocityFuelTrackerViewContentsResponse
): OfferPointsPreference {
    val offerHeaderTitle = response.offerPointsPreference?.offerHeaderTitle ?: ""
    val offerHeaderMonth = response.offerPointsPreference?.offerHeaderMonth ?: ""
    val offerLitresLabel = response.offerPointsPreference?.offerLitresLabel ?: ""
    val offerSpendLabel = response.offerPointsPreference?.offerSpendLabel ?: ""
    // Litres and spend values are taken as they arrive. A missing one becomes "" rather than any
    // number, so display code sees an empty value instead of a zero.
    val offerLitres = response.offerPointsPreference?.offerLitres ?: ""
    val offerSpend = response.offerPointsPreference?.offerSpend ?: ""
    // This mapper does not choose between the unlocked and not-unlocked label pairs; both pairs
    // are carried into the domain model.
    val offerNotUnlockedLabel1 =
        response.offerPointsPreference?.offerNotUnlockedLabel1 ?: ""
    val offerNotUnlockedLabel2 =
        response.offerPointsPreference?.offerNotUnlockedLabel2 ?: ""
    val offerUnlockedLabel1 =
        response.offerPointsPreference?.offerUnlockedLabel1 ?: ""
    val offerUnlockedLabel2 =
        response.offerPointsPreference?.offerUnlockedLabel2 ?: ""
    val fuelPreferenceHeaderTitle =
        response.offerPointsPreference?.fuelPreferenceHeaderTitle ?: ""
    val fuelPreferenceDescription =
        response.offerPointsPreference?.fuelPreferenceDescription ?: ""
    val fuelPreferenceOption =
        response.offerPointsPreference?.fuelPreferenceOption ?: ""
    val fuelPreferenceFooterDescription =
        response.offerPointsPreference?.fuelPreferenceFooterDescription ?: ""
    return OfferPointsPreference(
        offerHeaderTitle = offerHeaderTitle,
        offerHeaderMonth = offerHeaderMonth,
        offerLitresLabel = offerLitresLabel,
        offerSpendLabel = offerSpendLabel,
        offerLitres = offerLitres,
        offerSpend = offerSpend,
        offerNotUnlockedLabel1 = offerNotUnlockedLabel1,
        offerNotUnlockedLabel2 = offerNotUnlockedLabel2,
        offerUnlockedLabel1 = offerUnlockedLabel1,
        offerUnlockedLabel2 = offerUnlockedLabel2,
        fuelPreferenceHeaderTitle = fuelPreferenceHeaderTitle,
        fuelPreferenceDescription = fuelPreferenceDescription,
        fuelPreferenceOption = fuelPreferenceOption,
        fuelPreferenceFooterDescription = fuelPreferenceFooterDescription
    )
}

/**
 * Maps the fuel preference chooser: two option labels, their button titles, a header, three
 * numbered descriptions and a footer, all defaulted to "".
 */
private fun mapFuelPreference(
    response: VelocityFuelTrackerViewContentsResponse
): FuelPreference {
    val preferenceOptionPoints =
        response.fuelPreference?.preferenceOptionPoints ?: ""
    val preferenceOptionCents =
        response.fuelPreference?.preferenceOptionCents ?: ""
    val preferenceOptionCentsButtonTitle =
        response.fuelPreference?.preferenceOptionCentsButtonTitle ?: ""
    val preferenceFooterDescription =
        response.fuelPreference?.preferenceFooterDescription ?: ""
    val preferenceHeaderTitle =
        response.fuelPreference?.preferenceHeaderTitle ?: ""
    val preferenceDescription1 =
        response.fuelPreference?.preferenceDescription1 ?: ""
    val preferenceDescription2 =
        response.fuelPreference?.preferenceDescription2 ?: ""
    val preferenceDescription3 =
        response.fuelPreference?.preferenceDescription3 ?: ""
    val preferenceOptionPointsButtonTitle =
        response.fuelPreference?.preferenceOptionPointsButtonTitle ?: ""
    // Left nullable: no empty-string fallback for this field
    val offerPreferenceDescription =
        response.fuelPreference?.offerPreferenceDescription
    // offerPreferenceDescription is null both when the whole section is missing and when only that
    // field is. Code that reads FuelPreference must handle null for it, while every other field
    // here is at least "".
    return FuelPreference(
        preferenceOptionPoints = preferenceOptionPoints,
        preferenceOptionCents = preferenceOptionCents,
        preferenceOptionCentsButtonTitle = preferenceOptionCentsButtonTitle,
        preferenceFooterDescription = preferenceFooterDescription,
        preferenceHeaderTitle = preferenceHeaderTitle,
        preferenceDescription1 = preferenceDescription1,
        preferenceDescription2 = preferenceDescription2,
        preferenceDescription3 = preferenceDescription3,
        preferenceOptionPointsButtonTitle = preferenceOptionPointsButtonTitle,
        offerPreferenceDescription = offerPreferenceDescription
    )
}

/**
 * Maps the settings text for the cents choice: a header title and a description, each "" when
 * absent.
 */
private fun mapSettingsPreferenceCents(
    response: VelocityFuelTrackerViewContentsResponse
): SettingsPreferenceCents {
    val settingsPreferenceCentsHeaderTitle =
        response.settingsPreferenceCents?.settingsPreferenceCentsHeaderTitle ?: ""
    val settingsPreferenceCentsDescription =
        response.settingsPreferenceCents?.settingsPreferenceCentsDescription ?: ""
    return SettingsPreferenceCents(
        settingsPreferenceCentsHeaderTitle = settingsPreferenceCentsHeaderTitle,
        settingsPreferenceCentsDescription = settingsPreferenceCentsDescription,
    )
}

/**
 * Maps the settings text for the points choice from the response's settingsPreferencePoints
 * section, whose two fields carry the Cents names used in the response model.
 */
private fun mapSettingsPreferencePoints(
    response: VelocityFuelTrackerViewContentsResponse
): SettingsPreferencePoints {
    val settingsPreferenceCentsHeaderTitle =
        response.settingsPreferencePoints?.settingsPreferenceCentsHeaderTitle ?: ""
    val settingsPreferenceCentsDescription =
        response.settingsPreferencePoints?.settingsPreferenceCentsDescription ?: ""
    // The locals keep the Cents names of the response fields but are written into the Points-named
    // parameters of SettingsPreferencePoints. The named arguments are what decide the target
    // fields.
    return SettingsPreferencePoints(
        settingsPreferencePointsHeaderTitle = settingsPreferenceCentsHeaderTitle,
        settingsPreferencePointsDescription = settingsPreferenceCentsDescription,
    )
}
