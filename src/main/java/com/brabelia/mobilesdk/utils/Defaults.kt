package com.brabelia.mobilesdk.utils

object Defaults {
    /** A random value in [0, 1), as a new respondent's sid. */
    fun doubleValue(): Double = Math.random()
}
