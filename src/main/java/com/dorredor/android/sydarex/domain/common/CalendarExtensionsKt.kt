/*
 * Formats and compares Calendar values with DateTimePattern strings in the Australian locale.
 */
@file:JvmName("CalendarExtensionsKt")

package com.dorredor.android.sydarex.domain.common

import com.dorredor.android.sydarex.utils.SydarexLocale
import java.text.SimpleDateFormat
import java.util.Calendar

fun Calendar.toFormat(dateTimePattern: DateTimePattern): String {
    return SimpleDateFormat(dateTimePattern.value, SydarexLocale.Australia.locale).format(this.time)
}

fun Calendar.toOrdinalFormat(dateTimePattern: DateTimePattern): String {
    // The formatted ORDINAL placeholder is replaced with the day's suffix, so with
    // BOOSTER_DISPLAY_DATE the 22nd gives "22ORDINAL ..." and then "22nd ...".
    return this.toFormat(dateTimePattern).replace(ORDINAL_TEMPLATE, this[Calendar.DAY_OF_MONTH].getDayOrdinal())
}

/**
 * Both sides are rendered as yyyy-MM-dd in the formatter's default time zone, so the time of day
 * is ignored.
 */
fun Calendar.dateEquals(other: Calendar): Boolean {
    return this.toFormat(DateTimePattern.CALENDAR_DATE) == other.toFormat(DateTimePattern.CALENDAR_DATE)
}

/**
 * Only the month and year fields are compared; the day is ignored.
 */
infix fun Calendar.monthEquals(other: Calendar): Boolean {
    return this[Calendar.MONTH] == other[Calendar.MONTH] && this[Calendar.YEAR] == other[Calendar.YEAR]
}
