/*
 * Parses timestamps written in the same fixed UTC pattern that DateWrapper.toUtcString produces.
 */
package com.brabelia.mobilesdk.core.framework.extmodules

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class UtcDateParser(val value: String) {

    fun parseUtc(): Date? {
        val tz = TimeZone.getTimeZone("UTC")
        val df = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.ENGLISH
        )
        df.timeZone = tz
        // Text that does not parse throws ParseException instead of returning null, and the
        // trailing Z must be present.
        return df.parse(value)
    }

}
