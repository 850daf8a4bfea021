/*
 * Named date and time pattern strings; each constant's value is passed to a formatter as its
 * pattern.
 */
package com.dorredor.android.sydarex.domain.common

enum class DateTimePattern(val value: String) {
    /**
     * 2021-09-09
     */
    CALENDAR_DATE("yyyy-MM-dd"),

    /**
     * Sept 2021
     */
    MONTH_YEAR("MMM yyyy"),

    /**
     * 17 Sept 21
     */
    DAY_MONTH_YEAR("d MMM yy"),

    /**
     * 17 August
     */
    DAY_MONTH("d MMMM"),

    /**
     * August
     */
    MONTH("MMMM"),

    /**
     * August 2021
     */
    MONTH_YEAR_DISPLAY("MMMM yyyy"),

    /**
     * Z emits an offset without a colon, such as +1000, unlike XXX in ISO, which emits +10:00.
     */
    ISO_8601_DATE_TIME("yyyy-MM-dd'T'HH:mm:ssZ"),

    /**
     * 2021-10-18T02:40:00.000+10:00
     */
    ISO("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),

    /**
     * 17th Sept
     */
    BOOSTER_DISPLAY_DATE("d'$ORDINAL_TEMPLATE' MMM"),

    /**
     * 2021-10
     */
    YEAR_MONTH("yyyy-MM")
}
