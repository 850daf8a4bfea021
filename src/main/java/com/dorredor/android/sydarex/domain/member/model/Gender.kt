package com.dorredor.android.sydarex.domain.member.model

/**
 * The member's gender; value is the text offered in the selection list.
 */
enum class Gender(val value: String) {
    MALE("Male"),
    FEMALE("Female"),
    NOT_SPECIFIED("Not specified")
}
