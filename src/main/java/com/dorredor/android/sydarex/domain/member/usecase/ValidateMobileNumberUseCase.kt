/*
 * Accepts a mobile number, once spaces are removed, if it matches either the local or the
 * international form.
 */
package com.dorredor.android.sydarex.domain.member.usecase

import com.dorredor.android.sydarex.domain.common.removeSpaces
import javax.inject.Inject
import kotlin.text.Regex

class ValidateMobileNumberUseCase @Inject constructor() {

    fun isValid(mobileNumber: String): Boolean =
            mobileNumber.removeSpaces().let { formattedMobileNumber ->
                VALID_MOBILE_NUMBER_FORMATS.any { it.matches(formattedMobileNumber) }
            }

    private companion object {
        /**
         * Matches +61, an optional 0, a 4 and then eight digits, e.g. "+61412345678" or
         * "+610412345678".
         */
        val MOBILE_NUMBER_WITH_INTERNATIONAL_CODE = Regex("^\\+610?4\\d{8}\$")
        /**
         * Ten digits starting with 04, so "0412 345 678" passes once its spaces are removed.
         */
        val MOBILE_NUMBER_NO_INTERNATIONAL_CODE = Regex("^04\\d{8}\$")
        val VALID_MOBILE_NUMBER_FORMATS = listOf(
                MOBILE_NUMBER_WITH_INTERNATIONAL_CODE,
                MOBILE_NUMBER_NO_INTERNATIONAL_CODE
        )
    }
}
