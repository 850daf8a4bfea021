/*
 * Checks an optional unit number and returns a string resource id for a length or character error,
 * or null otherwise.
 */
package com.dorredor.android.sydarex.domain.member.usecase

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.nullIfBlank
import javax.inject.Inject
import kotlin.text.Regex

class ValidateUnitNumberUseCase @Inject constructor() {

    fun validate(unitNumber: String): Int? {
        val trimmedUnitNumber = unitNumber.trim().nullIfBlank()
        return when {
            // The unit number is optional: when nullIfBlank yields null there is nothing to check
            // and no error.
            trimmedUnitNumber == null -> null
            trimmedUnitNumber.length > MAX_LENGTH -> R.string.unit_number_length_error
            !VALID_CHARACTERS.matches(trimmedUnitNumber) -> R.string.unit_number_format_error
            else -> null
        }
    }

    private companion object {
        const val MAX_LENGTH = 5
        /**
         * Also allows "/" and "." beyond letters, digits and spaces, so "3/12" passes.
         */
        val VALID_CHARACTERS = Regex("^[a-zA-Z\\d/ .]*\$")
    }
}
