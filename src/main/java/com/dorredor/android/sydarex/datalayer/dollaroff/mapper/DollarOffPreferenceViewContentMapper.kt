/*
 * Converts the Gson-parsed dollar-off preference response into the domain view content. The
 * preference section supplies the title, description and terms, and each of the three
 * toggle-switch sections goes through the same popup converter.
 */
package com.dorredor.android.sydarex.datalayer.dollaroff.mapper

import com.dorredor.android.sydarex.datalayer.dollaroff.model.DollarOffPreferenceViewContentsResponse
import com.dorredor.android.sydarex.datalayer.dollaroff.model.DollarOffToggleSwitch
import com.dorredor.android.sydarex.domain.settings.dollaroff.model.DollarOffPreferencePopupContent
import com.dorredor.android.sydarex.domain.settings.dollaroff.model.DollarOffPreferenceViewContent

/**
 * A null section yields null fields or a null popup rather than throwing, so any part of the
 * response may be missing.
 */
fun DollarOffPreferenceViewContentsResponse.toDollarOffPreferenceViewContent() =
    DollarOffPreferenceViewContent(
        title = dollarOffPreference?.dollarOffPreferenceTitle,
        description = dollarOffPreference?.dollarOffPreferenceDescription,
        termsAndConditions = dollarOffPreference?.dollarOffPreferenceTerms,
        toggleOnPopup = dollarOffToggleSwitchOn?.toDollarOffPreferencePopupContent(),
        toggleOffPopup = dollarOffToggleSwitchOff?.toDollarOffPreferencePopupContent(),
        toggleErrorPopup = dollarOffToggleSwitchError?.toDollarOffPreferencePopupContent()
    )

/**
 * Copies the three strings one-to-one, and nulls pass through unchanged.
 */
fun DollarOffToggleSwitch.toDollarOffPreferencePopupContent() = DollarOffPreferencePopupContent(
    title = title,
    description = description,
    button = button
)
