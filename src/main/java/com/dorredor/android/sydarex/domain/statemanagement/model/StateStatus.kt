/*
 * Status of a state flag, with its string form in value; fromString maps strings back and falls
 * back to NOT_SET.
 */
package com.dorredor.android.sydarex.domain.statemanagement.model

enum class StateStatus(val value: String) {
    VIEWED("viewed"),
    DISMISSED("dismissed"),
    NOT_SET("not-set"),
    INVALID("Invalid-status");

    companion object {
        /**
         * Exact, case-sensitive match on value, so "not-set", "Viewed" or any unknown text all
         * yield NOT_SET.
         */
        fun fromString(name: String): StateStatus {
            return if (name == VIEWED.value) {
                VIEWED
            } else if (name == DISMISSED.value) {
                DISMISSED
            } else if (name == INVALID.value) {
                INVALID
            } else {
                NOT_SET
            }
        }
    }
}
