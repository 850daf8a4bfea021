/*
 * Maps a gender to its label string resource and spaces mobile numbers and verification codes by
 * handing regex patterns to addSpacingIfValidFormat.
 */
package com.dorredor.android.sydarex.presentation.member.mapper

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.addSpacingIfValidFormat
import com.dorredor.android.sydarex.domain.member.model.Gender

/**
 * A null gender falls to else, giving the select-gender prompt.
 */
fun Gender?.toStringRes(): Int = when (this) {
    Gender.MALE -> R.string.male
    Gender.FEMALE -> R.string.female
    Gender.NOT_SPECIFIED -> R.string.not_specified
    else -> R.string.select_gender
}

fun String.formatMobileNumber(): String = addSpacingIfValidFormat(*MOBILE_NUMBER_SPACE_GROUPINGS)

fun String.formatMobileVerificationCode(): String =
    addSpacingIfValidFormat(VERIFICATION_CODE_SPACE_GROUPING)

val MOBILE_NUMBER_AUS_INTERNATIONAL_CODE_AND_LEADING_ZERO =
    Regex("^(\\+61)(04\\d{0,2})(\\d{0,3})?(\\d{0,3})?$")
val MOBILE_NUMBER_AUS_INTERNATIONAL_CODE_WITHOUT_LEADING_ZERO =
    Regex("^(\\+61)(4\\d{0,2})(\\d{0,3})?(\\d{0,3})?$")
/**
 * 0412345678 splits into groups 0412, 345 and 678; a partial 04123 also matches, as later groups
 * may be short or empty.
 */
val MOBILE_NUMBER_NO_INTERNATIONAL_CODE = Regex("^(04\\d{0,2})(\\d{0,3})?(\\d{0,3})?$")

val MOBILE_NUMBER_SPACE_GROUPINGS: Array<Regex> = arrayOf(
    MOBILE_NUMBER_AUS_INTERNATIONAL_CODE_AND_LEADING_ZERO,
    MOBILE_NUMBER_AUS_INTERNATIONAL_CODE_WITHOUT_LEADING_ZERO,
    MOBILE_NUMBER_NO_INTERNATIONAL_CODE
)

/**
 * Matches up to six digits as two groups of at most three.
 */
val VERIFICATION_CODE_SPACE_GROUPING = Regex("^(\\d{0,3})?(\\d{0,3})?$")
