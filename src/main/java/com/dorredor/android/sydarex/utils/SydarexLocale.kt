/*
 * Maps each option to a Locale; Default has no tag and falls back to the device locale.
 */
package com.dorredor.android.sydarex.utils

import java.util.Locale

/**
 * enum to define locales.
 *
 */
enum class SydarexLocale(private val value: String?) {
    Australia("en-AU"),
    Default(null);

    val locale: Locale = value?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()
}
