/*
 * Wraps a Date to shift it by calendar units or format it as a UTC timestamp. Each call returns a
 * new value and leaves the wrapped Date unchanged.
 */
package com.brabelia.mobilesdk.core.framework.extmodules

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class DateWrapper(@JvmField val value: Date) {


    fun minusTenYears(): Date {

        val dateJavaExpiration = value.wrapDate()
        val cal = Calendar.getInstance()
        cal.time = dateJavaExpiration.value
        // Calendar.add clamps the day when the target month is shorter, so a leap-day value lands
        // on the 28th of February.
        cal.add(Calendar.YEAR, -10)
        return cal.time

    }

    fun plusMinutes(minutes: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = value

        // A negative count moves backward, so plusMinutes(-90) gives a time 1.5 hours earlier.
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.time
    }

    fun toUtcString(): String {

        val tz = TimeZone.getTimeZone("UTC")
        val df = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.ENGLISH
        )
        df.timeZone = tz
        // The Z is literal text and milliseconds are dropped.
        return df.format(value)
    }


}
