package com.dorredor.android.sydarex.datalayer.offers

import androidx.annotation.VisibleForTesting
import com.dorredor.android.sydarex.domain.offers.model.OfferCategory

/**
 * Class holding current store data.
 */
data class OfferCategoryDataStore(
    @VisibleForTesting
    var offerCategoryList: List<OfferCategory> = arrayListOf(),
)
