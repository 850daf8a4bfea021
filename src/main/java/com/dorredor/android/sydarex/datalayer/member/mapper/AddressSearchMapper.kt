/*
 * Turns address lookup responses into domain models: search hits become key and address pairs, and
 * a retrieved address becomes a full Address with its state parsed by toAustralianState.
 */
package com.dorredor.android.sydarex.datalayer.member.mapper

import com.dorredor.android.sydarex.datalayer.member.model.AddressRetrieveDto
import com.dorredor.android.sydarex.datalayer.member.model.AddressSearchDto
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.AddressSearchResult

fun mapAddressSearchToDomain(response: List<AddressSearchDto>) =
    response.map {
        AddressSearchResult(
            key = it.key,
            address = it.address
        )
    }

/**
 * Street name joins name and type with a space, and trim drops the spare space when the type is
 * empty, so "George" and "" give "George".
 */
fun mapAddressRetrieveToDomain(response: AddressRetrieveDto) =
    Address(
        unitNumber = response.unitNumber,
        streetNumber = response.streetNumber,
        streetName = "${response.streetName} ${response.streetType}".trim(),
        suburb = response.suburb,
        state = response.state.toAustralianState(),
        postcode = response.postcode,
        streetAddress = response.streetAddress,
        dpid = response.dpid
    )
