/*
 * Formats a ZonedDateTime with the shared formatter for the given pattern.
 */
package com.dorredor.android.sydarex.domain.common

import com.dorredor.android.sydarex.utils.DateTimeHelper
import java.time.ZonedDateTime

fun ZonedDateTime.toFormat(dateTimePattern: DateTimePattern): String =
    DateTimeHelper.getFormatter(dateTimePattern).format(this)
