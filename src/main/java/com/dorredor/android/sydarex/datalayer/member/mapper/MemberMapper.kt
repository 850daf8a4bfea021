/*
 * Converts between member API models and domain models in both directions. Responses flow through
 * toMember, which calls the name and email mappers and the local address and gender helpers.
 * Outgoing edits become verification requests or patch requests built from the operation and path
 * constants below. The gender codes and the address shape are used on both the read and write
 * sides, so a change on one side must match the other.
 */
package com.dorredor.android.sydarex.datalayer.member.mapper

import com.dorredor.android.sydarex.datalayer.common.RequireUtil
import com.dorredor.android.sydarex.datalayer.common.model.PatchRequest
import com.dorredor.android.sydarex.datalayer.member.model.AddressDataModel
import com.dorredor.android.sydarex.datalayer.member.model.CompleteMobileVerificationRequest
import com.dorredor.android.sydarex.datalayer.member.model.MemberResponse
import com.dorredor.android.sydarex.datalayer.member.model.MemberVerificationRequest
import com.dorredor.android.sydarex.datalayer.member.model.UpdateEmailRequest
import com.dorredor.android.sydarex.datalayer.member.model.UpdateNameRequest
import com.dorredor.android.sydarex.domain.common.removeSpaces
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.AustralianState
import com.dorredor.android.sydarex.domain.member.model.Gender
import com.dorredor.android.sydarex.domain.member.model.Member

/**
 * Context and type values sent in verification requests; only the mobile type also carries a
 * formatted phone number.
 */
const val EMAIL_VERIFICATION_TYPE = "email"
const val MOBILE_VERIFICATION_TYPE = "mobile_phone"
const val VERIFICATION_CONTEXT = "account-management"
const val AUSTRALIA_COUNTRY_CODE = "AU"

/**
 * Used by formatMobileNumber to swap a leading zero for the +61 code.
 */
const val ZERO_PREFIX = "0"
const val AUSTRALIA_INTERNATIONAL_CODE = "+61"
const val INDEX_AFTER_ZERO_PREFIX = 1
/**
 * Paths and operations for patch requests: the name and residential address use replace, while
 * gender and postal address use add.
 */
const val UPDATE_SURNAME_PATH = "/name"
const val UPDATE_GENDER_PATH = "/gender"
const val UPDATE_POSTAL_ADDRESS_PATH = "/postal_address"
const val UPDATE_RESIDENTIAL_ADDRESS_PATH = "/residential_address"
const val REPLACE_OPERATION = "replace"
const val ADD_OPERATION = "add"

/**
 * Gender codes read by toGender and written by toUpdateRequest, so both must stay in step.
 */
const val MALE = "M"
const val FEMALE = "F"
const val NOT_SPECIFIED = "N"

/**
 * Card number, name and email pass through RequireUtil.requireNotNull, while mobile number, both
 * addresses and gender may be null.
 */
fun MemberResponse.toMember() = Member(
    sydarexNumber = RequireUtil.requireNotNull(cardNumber, "cardNumber", this),
    name = RequireUtil.requireNotNull(name?.toName(), "name", this),
    email = RequireUtil.requireNotNull(email?.toEmail(), "email", this),
    mobileNumber = mobilePhone?.number,
    residentialAddress = mapAddress(residentialAddress),
    postalAddress = mapAddress(postalAddress),
    gender = toGender(gender)
)

fun mapMemberResponseToDomain(response: MemberResponse) = response.toMember()

private fun mapAddress(addressResponse: AddressDataModel?): Address? {
    // A missing address section maps to null rather than to an empty Address.
    if (addressResponse == null) return null

    return Address(
        unitNumber = addressResponse.explodedAddress?.unitNumber,
        streetNumber = addressResponse.explodedAddress?.streetNumber ?: "",
        streetName = addressResponse.explodedAddress?.streetName ?: "",
        suburb = addressResponse.suburb,
        state = addressResponse.state.toAustralianState(),
        postcode = addressResponse.postcode,
        streetAddress = addressResponse.streetAddress ?: "",
        dpid = addressResponse.dpidCode
    )
}

/**
 * Matches enum entry names without regard to case; a value that matches no entry gives null.
 */
fun String.toAustralianState() = AustralianState.values().firstOrNull { it.name.equals(this, ignoreCase = true) }

private fun toGender(value: String?) =
    when (value?.uppercase()) {
        MALE -> Gender.MALE
        FEMALE -> Gender.FEMALE
        NOT_SPECIFIED -> Gender.NOT_SPECIFIED
        else -> null
    }

fun mapEmailToVerificationRequest() =
    MemberVerificationRequest(
        context = VERIFICATION_CONTEXT,
        type = EMAIL_VERIFICATION_TYPE
    )

fun mapMobileNumberToVerificationRequest(mobileNumber: String) =
    MemberVerificationRequest(
        context = VERIFICATION_CONTEXT,
        type = MOBILE_VERIFICATION_TYPE,
        phoneNumber = formatMobileNumber(mobileNumber)
    )

fun mapToCompleteVerificationRequest(verificationCode: String) =
    CompleteMobileVerificationRequest(verificationCode.removeSpaces())

// Converts a local number with a leading zero to the +61 international form.
private fun formatMobileNumber(mobileNumber: String): String {
    val mobileNumberWithoutSpace = mobileNumber.removeSpaces()

    // A leading zero is dropped and +61 is added, so "0412345678" gives "+61412345678".
    return if (mobileNumberWithoutSpace.startsWith(ZERO_PREFIX)) {
        "$AUSTRALIA_INTERNATIONAL_CODE${mobileNumberWithoutSpace.substring(INDEX_AFTER_ZERO_PREFIX)}"
    } else {
        // Otherwise a +61 followed by a zero loses that zero, so "+610412345678" gives
        // "+61412345678"; other numbers pass through unchanged.
        mobileNumberWithoutSpace.replace("$AUSTRALIA_INTERNATIONAL_CODE$ZERO_PREFIX", AUSTRALIA_INTERNATIONAL_CODE)
    }
}

/**
 * The name path takes the whole name, so the first name is sent along with the new surname.
 */
fun mapSurnameToPatchRequest(firstname: String, surname: String): PatchRequest {
    return PatchRequest(REPLACE_OPERATION, UPDATE_SURNAME_PATH, UpdateNameRequest(firstname, surname))
}

fun mapGenderToPatchRequest(gender: Gender): PatchRequest {
    return PatchRequest(ADD_OPERATION, UPDATE_GENDER_PATH, toUpdateRequest(gender))
}

private fun toUpdateRequest(gender: Gender) =
    when (gender) {
        Gender.MALE -> MALE
        Gender.FEMALE -> FEMALE
        Gender.NOT_SPECIFIED -> NOT_SPECIFIED
    }

fun mapToUpdateEmailRequest(email: String) = UpdateEmailRequest(email)

fun mapResidentialAddressToPatchRequest(address: Address): PatchRequest {
    return PatchRequest(
        operation = REPLACE_OPERATION,
        path = UPDATE_RESIDENTIAL_ADDRESS_PATH,
        value = mapDomainAddressToData(address)
    )
}

fun mapPostalAddressToPatchRequest(address: Address): PatchRequest {
    return PatchRequest(
        operation = ADD_OPERATION,
        path = UPDATE_POSTAL_ADDRESS_PATH,
        value = mapDomainAddressToData(address)
    )
}

/**
 * Country is always AU, and a null state becomes an empty string.
 */
private fun mapDomainAddressToData(address: Address) =
    AddressDataModel(
        streetAddress = address.streetAddress,
        suburb = address.suburb,
        state = address.state?.name ?: "",
        postcode = address.postcode,
        country = AUSTRALIA_COUNTRY_CODE,
        dpidCode = address.dpid,
        explodedAddress = AddressDataModel.ExplodedAddressDataModel(
            unitNumber = address.unitNumber,
            streetNumber = address.streetNumber,
            streetName = address.streetName
        )
    )
