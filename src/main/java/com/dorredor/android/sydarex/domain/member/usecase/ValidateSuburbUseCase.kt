/*
 * Checks a trimmed suburb name for presence, a 20-character limit and allowed characters,
 * returning a string resource id for the first failure or null.
 */
package com.dorredor.android.sydarex.domain.member.usecase

import com.dorredor.android.sydarex.R
import javax.inject.Inject
import kotlin.text.Regex

class ValidateSuburbUseCase @Inject constructor() {

    fun validate(suburb: String): Int? {
        val trimmedSuburb = suburb.trim()
        return when {
            trimmedSuburb.isBlank() -> R.string.error_all_mandatory_fields
            trimmedSuburb.length > MAX_LENGTH -> R.string.suburb_length_error
            !VALID_CHARACTERS.matches(trimmedSuburb) -> R.string.suburb_format_error
            else -> null
        }
    }

    private companion object {
        const val MAX_LENGTH = 20
        /**
         * Allows letters, digits, spaces, hyphens, dots and apostrophes, e.g. "O'Connor".
         */
        val VALID_CHARACTERS = Regex("^[a-zA-Z\\d \\-.']*\$")
    }
}
