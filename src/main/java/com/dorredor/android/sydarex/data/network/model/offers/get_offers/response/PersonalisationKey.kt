/*
 * Lists the personalisation keys that the offers response can carry. It maps a raw key string to
 * one of them while ignoring case, and returns null for anything else.
 * PersonalisationKeyDeserializer relies on that lookup.
 */
package com.dorredor.android.sydarex.data.network.model.offers.get_offers.response

import com.dorredor.android.sydarex.utils.SydarexLocale

enum class PersonalisationKey {
    FuelTarget,
    SpendTarget,
    DFD_PointsTitle,
    DFD_PointsRoundel,
    DFD_CentsTitle,
    DFD_CentsRoundel,
    DFD_OrImage,
    DFD_ErrorTitle,
    DFD_ErrorImage;

    companion object {
        /**
         * Upper-cases the input and each constant name with the same locale, so "fueltarget" and
         * "FUELTARGET" both give FuelTarget. An unknown string gives null, not the exception that
         * valueOf would throw.
         */
        fun valueOfIgnoringCase(value: String): PersonalisationKey? {
            // A fixed locale keeps the case mapping the same on every device, whatever the user's
            // own locale rules for letters such as i.
            return when (value.toUpperCase(SydarexLocale.Australia.locale)) {
                FuelTarget.name.toUpperCase(SydarexLocale.Australia.locale) -> FuelTarget
                DFD_PointsRoundel.name.toUpperCase(SydarexLocale.Australia.locale) -> DFD_PointsRoundel
                SpendTarget.name.toUpperCase(SydarexLocale.Australia.locale) -> SpendTarget
                DFD_PointsTitle.name.toUpperCase(SydarexLocale.Australia.locale) -> DFD_PointsTitle
                DFD_CentsRoundel.name.toUpperCase(SydarexLocale.Australia.locale) -> DFD_CentsRoundel
                DFD_CentsTitle.name.toUpperCase(SydarexLocale.Australia.locale) -> DFD_CentsTitle
                DFD_OrImage.name.toUpperCase(SydarexLocale.Australia.locale) -> DFD_OrImage
                DFD_ErrorTitle.name.toUpperCase(SydarexLocale.Australia.locale) -> DFD_ErrorTitle
                DFD_ErrorImage.name.toUpperCase(SydarexLocale.Australia.locale) -> DFD_ErrorImage
                else -> null
            }
        }
    }
}
