/*
 * Turns a possibly null Address into one display line, falling back to a dash, and checks that an
 * address has a street number and name.
 */
package com.dorredor.android.sydarex.presentation.member.mapper

import com.dorredor.android.sydarex.domain.member.model.Address

private const val DASH = "-"

fun Address?.toDisplayFormat(): String =
    this?.streetAddress?.let {
        // Any empty part or a null state gives the dash instead.
        if (this.streetAddress.isNotEmpty() && this.suburb.isNotEmpty() &&
            this.state != null && this.postcode.isNotEmpty()) {

            when {
                // If streetAddress already holds suburb, state name and postcode, ignoring case,
                // it is shown alone so those parts are not repeated.
                this.streetAddress.contains(this.suburb, true) &&
                        this.streetAddress.contains(this.state?.name ?: "", true) &&
                        this.streetAddress.contains(this.postcode, true) -> this.streetAddress

                else -> "${this.streetAddress}, ${this.suburb} ${this.state} ${this.postcode}"
            }

        } else {
            DASH
        }
    } ?: DASH

fun Address?.isValid(): Boolean =
    this?.let {
        streetNumber.isNotEmpty() && streetName.isNotEmpty()
    } ?: false
