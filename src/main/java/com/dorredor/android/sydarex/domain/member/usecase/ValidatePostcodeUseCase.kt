/*
 * Validates a postcode for a given state, returning a string resource id for the error or null
 * when it is valid.
 */
package com.dorredor.android.sydarex.domain.member.usecase

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.member.model.AustralianState
import javax.inject.Inject
import kotlin.text.Regex

class ValidatePostcodeUseCase @Inject constructor() {

    fun validate(postcode: String, state: AustralianState?): Int? {
        // Restore the leading zero of three-digit Northern Territory postcodes (e.g. "800" -> "0800").
        val correctedPostcode = postcode.trim().let { if (state == AustralianState.NT && it.length == 3) "0$it" else it }

        return when {
            correctedPostcode.isBlank() -> R.string.error_all_mandatory_fields
            // After correction a postcode must be exactly four digits, so "800" passes only with
            // state NT, and "12a4" or "12345" fails.
            !VALID_POSTCODE.matches(correctedPostcode) -> R.string.postcode_error
            else -> null
        }
    }

    private companion object {
        val VALID_POSTCODE = Regex("^\\d{4}\$")
    }
}
