package com.brabelia.mobilesdk.core

object Numbers {
    fun ordinalOf(value: Enum<*>): Int = value.ordinal

    /** A 1-based result code (NumericValidator.validateNumber) as its 0-based position. */
    fun wrap(code: Int): Int = code - 1
}
