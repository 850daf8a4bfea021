/*
 * Lists the offer categories; the enum is Serializable, so its values can be written with Java
 * serialization.
 */
package com.dorredor.android.sydarex.domain.offers.model

import java.io.Serializable

enum class OfferType : Serializable {
    REGULAR,
    AVAILABLEBOOSTER,
    FUTUREBOOSTER,
    CSS,
    DOCKETDEAL,
    CHOOSEOFFER,
    OPT_IN_BOOSTER,
    WELCOMEOFFER,
    MAX_OFFER,
    MAX_PERK,
    FUELDOCKET,
    LONGTERM
}
