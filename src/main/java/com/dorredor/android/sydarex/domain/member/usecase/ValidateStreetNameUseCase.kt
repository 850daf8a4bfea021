/*
 * Checks a trimmed street name and returns a string resource id for the first rule it fails, or
 * null when it is valid.
 */
package com.dorredor.android.sydarex.domain.member.usecase

import com.dorredor.android.sydarex.R
import javax.inject.Inject
import kotlin.text.Regex

class ValidateStreetNameUseCase @Inject constructor() {

    fun validate(streetName: String): Int? {
        val trimmedStreetName = streetName.trim()
        // Checks run in order: blank, then length, then characters. A 25-character name containing
        // "#" therefore reports the length error.
        return when {
            trimmedStreetName.isBlank() -> R.string.error_all_mandatory_fields
            trimmedStreetName.length > MAX_LENGTH -> R.string.street_name_length_error
            !VALID_CHARACTERS.matches(trimmedStreetName) -> R.string.street_name_format_error
            else -> null
        }
    }

    private companion object {
        const val MAX_LENGTH = 20
        val VALID_CHARACTERS = Regex("^[a-zA-Z\\d \\-.']*\$")
    }
}
