/*
 * Builds DateTimeFormatters from a DateTimePattern's value, bound to the given zone (the device
 * default when omitted) and always to the Australia locale.
 */
package com.dorredor.android.sydarex.utils

import com.dorredor.android.sydarex.domain.common.DateTimePattern
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object DateTimeHelper {

    fun getFormatter(dateTimePattern: DateTimePattern, zoneId: ZoneId = ZoneId.systemDefault())
            : DateTimeFormatter {
        return DateTimeFormatter.ofPattern(dateTimePattern.value)
                .withZone(zoneId)
                .withLocale(SydarexLocale.Australia.locale)
    }
}
