/*
 * Member profile; mobile number, both addresses and gender may be null.
 */
package com.dorredor.android.sydarex.domain.member.model

data class Member(
    val sydarexNumber: String,
    private val name: Name,
    val email: Email,
    val mobileNumber: String?,
    val residentialAddress: Address?,
    val postalAddress: Address?,
    val gender: Gender?
) {
    /**
     * name stays private, so only these two values are exposed.
     */
    val firstName = name.firstName
    val surname = name.surname
}
