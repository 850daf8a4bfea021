/*
 * Checks a verification code with its spaces removed and returns a string resource id as the
 * error, or null when it is valid.
 */
package com.dorredor.android.sydarex.domain.member.usecase

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.removeSpaces
import javax.inject.Inject
import kotlin.text.Regex

class ValidateVerificationCodeUseCase @Inject constructor() {

    /**
     * The code must be exactly six digits after spaces are removed, so "123 456" passes and
     * "12345" fails.
     */
    fun validate(mobileNumber: String): Int? =
            mobileNumber.removeSpaces().let { formattedVerificationCode ->
                when {
                    VERIFICATION_CODE.matches(formattedVerificationCode) -> null
                    else -> R.string.verification_code_error
                }
            }

    private companion object {
        val VERIFICATION_CODE = Regex("^\\d{6}\$")
    }
}
