package com.dorredor.android.sydarex.datalayer.offers

import androidx.annotation.VisibleForTesting
import com.dorredor.android.sydarex.domain.offers.model.Offer

/**
 * Class holding current store data.
 */
data class OfferDataStore(
    @VisibleForTesting
    var offerList: List<Offer> = listOf()
)
