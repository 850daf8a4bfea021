/*
 * Checks the address validation use cases: each validate call returns an error string resource id,
 * or null when the text passes.
 */
package com.dorredor.android.sydarex.domain.member.usecase

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.member.model.AustralianState
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the manual address screen checks each field by. */
class AddressValidatorsTest {

    @Test
    fun requiredFieldsRefuseBlankOverlongAndMalformedText() {
        // Text is trimmed before the checks: blank gives the mandatory-field error and " 12A "
        // passes.
        val streetNumber = ValidateStreetNumberUseCase()
        val streetName = ValidateStreetNameUseCase()
        val suburb = ValidateSuburbUseCase()
        assertEquals(R.string.error_all_mandatory_fields, streetNumber.validate("  "))
        // Six characters is too long for a street number, and the hyphen in 12-A fails the format.
        assertEquals(R.string.street_number_length_error, streetNumber.validate("123456"))
        assertEquals(R.string.street_number_format_error, streetNumber.validate("12-A"))
        assertEquals(null, streetNumber.validate(" 12A "))
        // 23 characters exceeds the street name limit; # is refused while apostrophe and full stop
        // are allowed.
        assertEquals(R.string.street_name_length_error, streetName.validate("A Very Long Street Name"))
        assertEquals(R.string.street_name_format_error, streetName.validate("Main St #2"))
        assertEquals(null, streetName.validate("O'Connell St."))
        assertEquals(R.string.error_all_mandatory_fields, suburb.validate(""))
        // A comma is refused in a suburb and a hyphen accepted.
        assertEquals(R.string.suburb_format_error, suburb.validate("Sydney, NSW"))
        assertEquals(null, suburb.validate("Bondi-Junction"))
    }

    @Test
    fun theUnitNumberIsOptionalAndThePostcodeHasFourDigitsOrThreeInTheNorthernTerritory() {
        val unit = ValidateUnitNumberUseCase()
        val postcode = ValidatePostcodeUseCase()
        // A blank unit number passes as the field is optional; a slash is allowed, # is not, and
        // six characters is too long.
        assertEquals(null, unit.validate(" "))
        assertEquals(null, unit.validate("3/1"))
        assertEquals(R.string.unit_number_format_error, unit.validate("3#1"))
        assertEquals(R.string.unit_number_length_error, unit.validate("123456"))
        assertEquals(R.string.error_all_mandatory_fields, postcode.validate(" ", AustralianState.NSW))
        // A letter O in place of a zero fails as a non-digit; three digits fail for NSW but pass
        // for NT, also after trimming, and a null state accepts four digits.
        assertEquals(R.string.postcode_error, postcode.validate("20O0", AustralianState.NSW))
        assertEquals(R.string.postcode_error, postcode.validate("800", AustralianState.NSW))
        assertEquals(null, postcode.validate("800", AustralianState.NT))
        assertEquals(null, postcode.validate(" 800", AustralianState.NT))
        assertEquals(null, postcode.validate("2000", null))
    }
}
