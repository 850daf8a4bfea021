/*
 * Converts card API responses into domain values: a CardStatus and a cardholder count.
 */
package com.dorredor.android.sydarex.datalayer.card.mapper

import com.dorredor.android.sydarex.datalayer.card.model.CardStatusResponse
import com.dorredor.android.sydarex.datalayer.card.model.HouseholdInfoResponse
import com.dorredor.android.sydarex.domain.card.model.CardStatus

/**
 * Matches the lowercased joinCode against each statusCode; when nothing matches, first throws
 * NoSuchElementException.
 */
fun mapCardStatusResponseToDomain(response: CardStatusResponse) =
    CardStatus.values().first { it.statusCode == response.sydarexCardStatus.joinCode.lowercase() }

/**
 * Throws NullPointerException when cardholders is null; an empty list gives 0.
 */
fun mapHouseholdInfoResponseToNumberCardHolders(householdInfoResponse: HouseholdInfoResponse) =
    householdInfoResponse.cardholders!!.size
