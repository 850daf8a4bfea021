/*
 * Deep link target carrying a section string, constructed with a null Uri.
 */
package com.dorredor.android.sydarex.domain.common.model

class NavigateToOfferSection(
    val section: String,
) : DeepLink(null)
