/*
 * Closure reasons in list order. Each value is both the shown label and the reason sent.
 */
package com.dorredor.android.sydarex.presentation.close_account

enum class ClosureOptions(val value: String) {
    PreferNotToSay("Prefer not to say"),
    DissatisfiedWithSydarex("Dissatisfied with Sydarex"),
    MovingOverseas("Moving overseas"),
    NotInterested("Not interested"),
    Other("Other")
}
