/*
 * One address search match: display text and a lookup key.
 */
package com.dorredor.android.sydarex.domain.member.model

import java.io.Serializable

data class AddressSearchResult(
    val key: String,
    val address: String
) : Serializable
