/*
 * Classifies an email string as missing, badly formatted or valid by checking the trimmed value
 * against a regular expression.
 */
package com.dorredor.android.sydarex.domain.member.usecase

import javax.inject.Inject
import kotlin.text.Regex

class ValidateEmailUseCase @Inject constructor() {

    fun validate(value: String): Result =
            when {
                value.trim().isBlank() -> Result.MissingData
                !VALID_FORMAT.matches(value.trim()) -> Result.InvalidAddress
                else -> Result.ValidAddress
            }

    sealed class Result {
        object MissingData : Result()
        object InvalidAddress : Result()
        object ValidAddress : Result()
    }

    private companion object {
        val VALID_FORMAT =
                Regex("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,4}\$")
    }
}
