/*
 * Classifies a trimmed surname into a sealed Result of missing, too long, bad characters or valid,
 * tested in that order.
 */
package com.dorredor.android.sydarex.domain.member.usecase

import javax.inject.Inject
import kotlin.text.Regex

class ValidateSurnameUseCase @Inject constructor() {

    fun validate(surname: String): Result {
        val trimmedSurname = surname.trim()
        return when {
            trimmedSurname.isBlank() -> Result.MissingData
            trimmedSurname.length > MAX_LENGTH -> Result.MaxLengthExceeded
            !VALID_CHARACTERS.matches(trimmedSurname) -> Result.InvalidCharacters
            else -> Result.Valid
        }
    }

    sealed class Result {
        object MissingData : Result()
        object MaxLengthExceeded : Result()
        object InvalidCharacters : Result()
        object Valid : Result()
    }

    private companion object {
        const val MAX_LENGTH = 20
        /**
         * Only letters, hyphens, spaces, dots and apostrophes are allowed, so "O'Brien-Smith" is
         * Valid but "Smith2" gives InvalidCharacters.
         */
        val VALID_CHARACTERS = Regex("^[a-zA-Z\\- .']*\$")
    }
}
