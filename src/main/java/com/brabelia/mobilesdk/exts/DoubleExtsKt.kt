/*
 * Double helpers for rounding to a number of decimal digits and for reading the default value from
 * Defaults.
 */
package com.brabelia.mobilesdk.exts

import com.brabelia.mobilesdk.utils.Defaults
import kotlin.math.pow
import kotlin.math.roundToInt

fun Double.roundTo(digits: Int): Double {
    val powers = 10.0.pow(digits.toDouble())
    // For example, 3.14159 with digits 2 becomes 314.159, which rounds to 314 and then gives 3.14.
    // A NaN value makes roundToInt throw.
    return (this * powers).roundToInt() / powers
}

fun Double.Companion.defaultDouble(): Double {
    return Defaults.doubleValue()
}
