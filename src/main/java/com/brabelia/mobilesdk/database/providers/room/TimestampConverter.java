/*
 * Converts between Date and a Long timestamp for storage, shifting by the default time zone's
 * offset; both directions return null for null input.
 */
package com.brabelia.mobilesdk.database.providers.room;

import com.brabelia.mobilesdk.core.framework.extmodules.ConversionsKt;
import com.brabelia.mobilesdk.core.framework.extmodules.DateWrapper;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class TimestampConverter {
    // Removes the local time-zone offset before storing; fromTimestamp adds it back.
    public final Long dateToTimestamp(Date value) {
        if (value != null) {
            DateWrapper wrapper = ConversionsKt.wrapDate(value);
            return new Date(wrapper.value.getTime() - Calendar.getInstance().getTimeZone().getOffset(wrapper.value.getTime())).getTime();
        }
        return null;
    }

    public final Date fromTimestamp(Long value) {
        if (value != null) {
            value.longValue();
            DateWrapper wrapper = ConversionsKt.wrapDate(new Date(value.longValue()));
            long shifted = wrapper.value.getTime();
            TimeZone zone = Calendar.getInstance().getTimeZone();
            // Adds the zone offset taken at the instant shifted plus offset(shifted). With a fixed
            // +1h zone, a stored 0 becomes 3,600,000 ms, undoing dateToTimestamp.
            return new Date(shifted + zone.getOffset(shifted + zone.getOffset(shifted)));
        }
        return null;
    }
}
