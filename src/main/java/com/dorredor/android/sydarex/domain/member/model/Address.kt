/*
 * Serializable address split into parts plus a full streetAddress line; unitNumber, state and dpid
 * are nullable.
 */
package com.dorredor.android.sydarex.domain.member.model

import java.io.Serializable

data class Address(
    val unitNumber: String?,
    val streetNumber: String,
    val streetName: String,
    val suburb: String,
    val state: AustralianState?,
    val postcode: String,
    val streetAddress: String,
    val dpid: String? = null
) : Serializable
