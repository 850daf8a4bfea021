package com.dorredor.android.sydarex.utils

import java.util.Calendar
import java.util.Date

/**
 * Dates for the game's daily reset.
 */
object DateTimeUtils {

    /** The date of a time stored in milliseconds since the epoch. */
    @JvmStatic
    fun getDate(timeMillis: Long): Date = Date(timeMillis)

    @JvmStatic
    fun getCurrentDate(): Date = Date()

    /** The given number of days from today, at the start of the given hour of the day. */
    @JvmStatic
    fun getFutureDayWithTime(days: Int, hourOfDay: Int): Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, days)
        set(Calendar.HOUR_OF_DAY, hourOfDay)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}
