/*
 * Bundles a fuel offer with partner and value-proposition image URLs, milestone texts,
 * preformatted bonus points and days remaining strings, and a card click callback.
 */
package com.dorredor.android.sydarex.presentation.fuel.model

import com.dorredor.android.sydarex.domain.fuel.model.FuelOffer
import com.dorredor.android.sydarex.presentation.offers.model.Tile
import java.net.URL

class FuelOfferTile(
    val onCardClick: () -> Unit,
    val partnerImage: URL,
    val valuePropositionImage: URL,
    val milestoneCompleteTitle: String,
    val milestoneCompleteDescription: String,
    val bonusPoints: String,
    val daysRemaining: String,
    val fuelOffer: FuelOffer,
    viewType: Int
) : Tile(viewType)
