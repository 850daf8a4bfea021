/*
 * Turns BigDecimal amounts into dollar and points strings, truncating toward zero first, then
 * formatting with the default locale's grouping and decimal marks.
 */
package com.dorredor.android.sydarex.domain.extensions

import java.math.BigDecimal
import java.math.RoundingMode

private const val CURRENCY_FORMAT = "$%,.2f"

private const val WHOLE_DOLLAR_FORMAT = "$%,.0f"

private const val POINTS_FORMAT = "%,.0f"

private const val CURRENCY_FORMAT_WITHOUT_DOLLAR = "%,.2f"

private const val WHOLE_DOLLAR_WITHOUT_DOLLAR_FORMAT = "%,.0f"

/**
 * Returns a new zero with scale 2; equals() treats it as different from BigDecimal.ZERO, so
 * compare with compareTo.
 */
fun bigDecimalZeroDollars() = BigDecimal("0.00")

/**
 * Truncates toward zero to two places: 12.349 becomes 12.34 and -1.239 becomes -1.23.
 */
fun BigDecimal.toCurrency(): BigDecimal = this.setScale(2, RoundingMode.DOWN)

/**
 * By default 1234.5 formats as $1,234.50; passing false gives 1,234.50.
 */
fun BigDecimal.toCurrencyString(withDollar: Boolean = true): String {
    return if (withDollar) {
        String.format(CURRENCY_FORMAT, this.toCurrency())
    } else {
        String.format(CURRENCY_FORMAT_WITHOUT_DOLLAR, this.toCurrency())
    }
}

/**
 * Drops cents without rounding up, so 1999.99 becomes $1,999.
 */
fun BigDecimal.toWholeDollarString(withDollar: Boolean = true): String {
    return if (withDollar) {
        String.format(WHOLE_DOLLAR_FORMAT, this.setScale(0, RoundingMode.DOWN))
    } else {
        String.format(WHOLE_DOLLAR_WITHOUT_DOLLAR_FORMAT, this.setScale(0, RoundingMode.DOWN))
    }
}

/**
 * Same truncation with no dollar sign, so 1500.7 points read 1,500.
 */
fun BigDecimal.toFormattedPoints(): String {
    return String.format(POINTS_FORMAT, this.setScale(0, RoundingMode.DOWN))
}
