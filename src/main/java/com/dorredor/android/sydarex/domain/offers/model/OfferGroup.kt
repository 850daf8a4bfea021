/*
 * Seven offer groupings as Serializable enum constants. Declaration order fixes each ordinal.
 */
package com.dorredor.android.sydarex.domain.offers.model

import java.io.Serializable

enum class OfferGroup : Serializable {
    HOME,
    BOOSTERS,
    CHOOSE,
    AVAILABLE,
    SYDAREX_MAX,
    ACTIVATED,
    MAYBE_LATER
}
