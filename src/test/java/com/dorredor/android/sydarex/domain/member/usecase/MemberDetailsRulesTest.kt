/*
 * Checks the member-detail validators and request mappers directly, with no Android runtime beyond
 * the R resource ids. Each test feeds a few inputs to one validator and, where a mapper exists,
 * checks the normalised value the request carries.
 */
package com.dorredor.android.sydarex.domain.member.usecase

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.datalayer.member.mapper.mapMobileNumberToVerificationRequest
import com.dorredor.android.sydarex.datalayer.member.mapper.mapToCompleteVerificationRequest
import com.dorredor.android.sydarex.domain.member.model.AustralianState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The checks that the personal details and replace-card edits rest on, before anything reaches the profile service. */
class MemberDetailsRulesTest {

    @Test
    fun surnamesAreTrimmedAndCheckedForLengthBeforeCharacters() {
        val surname = ValidateSurnameUseCase()
        // A string of spaces gives MissingData, so the input is trimmed before the emptiness
        // check.
        assertEquals(ValidateSurnameUseCase.Result.MissingData, surname.validate("   "))
        // The surrounding spaces are trimmed, and an apostrophe and a hyphen count as allowed
        // characters.
        assertEquals(ValidateSurnameUseCase.Result.Valid, surname.validate(" O'Brien-Smith "))
        assertEquals(ValidateSurnameUseCase.Result.InvalidCharacters, surname.validate("Sm1th"))
        // The 22-character string also holds a digit, and the result is still MaxLengthExceeded,
        // so length is judged before characters.
        assertEquals(ValidateSurnameUseCase.Result.MaxLengthExceeded, surname.validate("A".repeat(21) + "1"))
    }

    @Test
    fun mobileNumbersAreAustralianMobilesSentInTheInternationalForm() {
        val mobile = ValidateMobileNumberUseCase()
        // Spaces are accepted, and so are both the +61 and the +610 prefixes.
        assertTrue(mobile.isValid("0412 345 678"))
        assertTrue(mobile.isValid("+61412345678"))
        assertTrue(mobile.isValid("+610412345678"))
        // A number beginning 02 instead of 04 is refused, and so is a nine-digit 04 number.
        assertFalse(mobile.isValid("0212345678"))
        assertFalse(mobile.isValid("041234567"))
        // Both the spaced local form and the +610 form map to +61412345678: spaces go, and the
        // zero after the country code is dropped.
        assertEquals("+61412345678", mapMobileNumberToVerificationRequest("0412 345 678").phoneNumber)
        assertEquals("+61412345678", mapMobileNumberToVerificationRequest("+610412345678").phoneNumber)
    }

    @Test
    fun verificationCodesAreSixDigitsSentWithoutSpaces() {
        val code = ValidateVerificationCodeUseCase()
        // validate returns null when the code is valid and a string resource id when it is not; a
        // space inside six digits is accepted.
        assertNull(code.validate("123 456"))
        assertEquals(R.string.verification_code_error, code.validate("12345"))
        assertEquals(R.string.verification_code_error, code.validate("12345a"))
        // The mapper strips the space, so the request carries six bare digits.
        assertEquals("123456", mapToCompleteVerificationRequest("123 456").oneTimePassword)
    }

    @Test
    fun postcodesAreFourDigitsAndTheNorthernTerritoryMayDropItsZero() {
        val postcode = ValidatePostcodeUseCase()
        // "800" passes only for NT; for VIC the same three digits give postcode_error.
        assertNull(postcode.validate("800", AustralianState.NT))
        assertEquals(R.string.postcode_error, postcode.validate("800", AustralianState.VIC))
        // A blank postcode gives the mandatory-fields error, not the format error, so emptiness is
        // checked first.
        assertEquals(R.string.error_all_mandatory_fields, postcode.validate(" ", AustralianState.VIC))
    }
}
