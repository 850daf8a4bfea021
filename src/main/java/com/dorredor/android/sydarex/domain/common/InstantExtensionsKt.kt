/*
 * Converts Instant values into Calendars and formatted strings, including ordinal day suffixes for
 * booster display dates.
 */
@file:JvmName("InstantExtensionsKt")

package com.dorredor.android.sydarex.domain.common

import com.dorredor.android.sydarex.utils.DateTimeHelper
import com.dorredor.android.sydarex.utils.SydarexLocale
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.util.Calendar

/**
 * Parses Instant.toString(), ISO-8601 UTC text such as 2021-10-18T02:40:00Z, with the given
 * pattern; a pattern that fails to match throws ParseException.
 */
fun Instant.toCalendar(dateTimePattern: DateTimePattern, sydarexLocale: SydarexLocale = SydarexLocale.Australia): Calendar {
    return Calendar.getInstance().apply {
        time =
                SimpleDateFormat(
                        dateTimePattern.value,
                        sydarexLocale.locale
                ).parse(this@toCalendar.toString())!!
    }
}

fun Instant.toFormat(dateTimePattern: DateTimePattern, zoneId: ZoneId = ZoneId.systemDefault()): String {
    return DateTimeHelper.getFormatter(dateTimePattern, zoneId).format(this)
}

/**
 * The suffix comes from toDayOfMonth, which uses the system default zone, the same zone that
 * toFormat uses by default here.
 */
fun Instant.toOrdinalFormat(dateTimePattern: DateTimePattern): String {
    return this.toFormat(dateTimePattern).replace(ORDINAL_TEMPLATE, this.toDayOfMonth().getDayOrdinal())
}

fun Instant.toFutureBoosterDate(): String = toOrdinalFormat(DateTimePattern.BOOSTER_DISPLAY_DATE)

/**
 * Formats in the default zone with the ISO pattern, then reads the day of month back from that
 * text.
 */
fun Instant.toDayOfMonth(): Int = toFormat(DateTimePattern.ISO).toZonedDateTime().dayOfMonth
