/*
 * Maps four connection states to the lowercase strings kept in value.
 */
package com.dorredor.android.sydarex.domain.velocity.model

enum class IsConnect(val value: String) {
    YES(value = "yes"),
    NO(value = "no"),
    EXPIRED(value = "expired"),
    INVALID(value = "invalid")
}
