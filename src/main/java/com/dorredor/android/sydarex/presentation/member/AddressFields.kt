/*
 * Names the address fields as enum constants, in a fixed order.
 */
package com.dorredor.android.sydarex.presentation.member

enum class AddressFields { UnitNumber, StreetNumber, StreetName, Suburb, State, Postcode }
