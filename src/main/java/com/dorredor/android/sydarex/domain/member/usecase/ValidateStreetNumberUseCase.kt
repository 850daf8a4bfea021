/*
 * Checks a trimmed street number for presence, length and characters, returning a string resource
 * id for the first failure or null.
 */
package com.dorredor.android.sydarex.domain.member.usecase

import com.dorredor.android.sydarex.R
import javax.inject.Inject
import kotlin.text.Regex

class ValidateStreetNumberUseCase @Inject constructor() {

    fun validate(streetNumber: String): Int? {
        val trimmedStreetNumber = streetNumber.trim()
        return when {
            trimmedStreetNumber.isBlank() -> R.string.error_all_mandatory_fields
            trimmedStreetNumber.length > MAX_LENGTH -> R.string.street_number_length_error
            !VALID_CHARACTERS.matches(trimmedStreetNumber) -> R.string.street_number_format_error
            else -> null
        }
    }

    private companion object {
        const val MAX_LENGTH = 5
        /**
         * Only letters, digits and spaces are allowed, so "12A" passes while "12-14", which fits
         * the five-character limit, gives the format error.
         */
        val VALID_CHARACTERS = Regex("^[a-zA-Z\\d ]*\$")
    }
}
