/*
 * String helpers that parse dates, format numbers and names for display, and rewrite URLs. Date
 * parsing goes through DateTimeHelper formatters chosen by DateTimePattern, and toInstant first
 * asks isCalendarDate which pattern fits. Number spacing strips spaces first, then applies the
 * first regex in the list that matches. The SSO helpers append the token query only to URLs that
 * pass isSydarexUrl.
 */
package com.dorredor.android.sydarex.domain.common

import android.net.Uri
import android.text.Html
import android.text.Spanned
import com.dorredor.android.sydarex.domain.extensions.addQueryParam
import com.dorredor.android.sydarex.domain.extensions.isSydarexUrl
import com.dorredor.android.sydarex.utils.DateTimeHelper
import com.dorredor.android.sydarex.utils.SydarexLocale
import java.net.URI
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import java.time.format.ResolverStyle
import java.util.Calendar

/**
 * Dropping this many values skips groupValues[0], the whole match, and leaves only the capture
 * groups.
 */
const val ENTIRE_MATCH = 1

const val SINGLE_SIGN_ON_TOKEN_QUERY = "ecnt"

const val NO_SPACE = ""
const val SPACE = " "

val NAME_DELIMITERS = listOf(' ', '\'', '.', '-')

/**
 * Matches up to 16 digits split into greedy groups of four. For example, 1234567890 gives 1234,
 * 5678, 90 and an empty group. Any non-digit or a 17th digit means no match.
 */
val SYDAREX_NUMBER_SPACE_GROUPING = Regex(
    "^" +
            "(\\d{0,4})?" +   // group1 (xxxx)
            "(\\d{0,4})?" +   // group2 (xxxx)
            "(\\d{0,4})?" +   // group3 (xxxx)
            "(\\d{0,4})?" +   // group4 (xxxx)
            "$"
)

fun String.removeSpaces(): String = replace(SPACE, NO_SPACE)

fun String?.nullIfBlank(): String? {
    // An empty string or a string of only whitespace becomes null.
    return if (this?.isBlank() == true) {
        null
    } else {
        this
    }
}

fun String.toCalendar(
    dateTimePattern: DateTimePattern,
    sydarexLocale: SydarexLocale = SydarexLocale.Australia
): Calendar {
    val calendar = Calendar.getInstance()
    // parse throws ParseException on text that does not fit the pattern. The resulting Date is set
    // on a Calendar in the default zone.
    calendar.time = SimpleDateFormat(dateTimePattern.value, sydarexLocale.locale).parse(this)!!
    return calendar
}

fun String.toInstant(): Instant {
    var date: Instant? = null
    try {
        // A strict calendar date is read as midnight in the device zone. Anything else must parse
        // as an ISO zoned date-time.
        date = if (this.isCalendarDate()) {
            val formatter = DateTimeHelper.getFormatter(DateTimePattern.CALENDAR_DATE)
            LocalDate.parse(this, formatter).atStartOfDay(ZoneId.systemDefault()).toInstant()
        } else {
            val formatter = DateTimeHelper.getFormatter(DateTimePattern.ISO)
            ZonedDateTime.parse(this, formatter).toInstant()
        }
    } catch (exception: Exception) {
        // We don't need to propagate this, we throw an exception after trying both dates
    }
    // Parse failures are swallowed above, so a string that fits neither pattern ends here with
    // IllegalArgumentException.
    return requireNotNull(date)
}

fun String.isCalendarDate(): Boolean =
    try {
        // STRICT rejects impossible dates instead of adjusting them. Only DateTimeParseException
        // gives false; other exceptions propagate.
        val dateFormat = DateTimeHelper.getFormatter(DateTimePattern.CALENDAR_DATE).withResolverStyle(ResolverStyle.STRICT)
        dateFormat.parse(this)
        true
    } catch (e: DateTimeParseException) {
        false
    }

/**
 * Unlike toInstant, this accepts only the ISO pattern and lets DateTimeParseException escape.
 */
fun String.toZonedDateTime(): ZonedDateTime =
    ZonedDateTime.parse(this, DateTimeHelper.getFormatter(DateTimePattern.ISO))

/**
 * The return inside the inline forEach hands back the first matching regex's non-blank groups,
 * joined by spaces. If no regex matches, also yields the space-free string. An empty input matches
 * SYDAREX_NUMBER_SPACE_GROUPING with every group empty and returns an empty string.
 */
fun String.addSpacingIfValidFormat(vararg spaceGroupings: Regex): String =
    removeSpaces().also { cleanNumber ->
        spaceGroupings.forEach { spaceGrouping ->
            spaceGrouping.find(cleanNumber)?.let { matchResult ->
                return matchResult
                    .groupValues
                    .drop(ENTIRE_MATCH)
                    .filter { group -> group.isNotBlank() }
                    .joinToString(SPACE)
            }
        }
    }

fun String?.mapSingleSignOnUrl(
    ssoToken: String,
): String? {
    return this?.mapNonNullSingleSignOnUrl(ssoToken)
}

fun String.mapNonNullSingleSignOnUrl(
    ssoToken: String,
): String {
    // The URL is returned trimmed even when no token is added.
    var mappedUrl = trim()

    // The input is trimmed first because URI throws URISyntaxException on surrounding spaces. The
    // token is appended only when it is non-blank and isSydarexUrl holds.
    if (ssoToken.isNotBlank() && URI(mappedUrl).isSydarexUrl()) {
        mappedUrl = URI(mappedUrl)
            .addQueryParam(SINGLE_SIGN_ON_TOKEN_QUERY, ssoToken)
            .toString()
    }

    return mappedUrl
}

fun String.formatSydarexNumber(): String {
    return this.addSpacingIfValidFormat(
        SYDAREX_NUMBER_SPACE_GROUPING
    )
}

fun String.formatSydarexBarcodeNumber(): String {
    // Splits into fours without removing existing spaces. For example, 123456789 gives 1234 5678
    // 9.
    return chunked(4).joinToString(SPACE)
}

/**
 * Lowercases everything, then capitalises the first char and any char that follows a delimiter.
 * For example, o'BRIEN-smith gives O'Brien-Smith, and an empty string stays empty.
 */
fun String.formatName(): String {
    return this
        .lowercase(SydarexLocale.Australia.locale)
        .mapIndexed { index, char ->
            if (index > 0) {
                // The previous char is read from the receiver, not the lowercased copy; the
                // delimiters are the same in either case.
                if (NAME_DELIMITERS.contains(get(index - 1))) {
                    char.uppercaseChar()
                } else {
                    char
                }
            } else {
                char.uppercaseChar()
            }
        }
        .joinToString(NO_SPACE)
}

fun String.toHtml(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
}

/**
 * Puts a space between every char. For example, 1234 5678 gives 1 2 3 4 5 6 7 8.
 */
fun String.toAccessibleNumber(): String = removeSpaces().toList().joinToString(SPACE)

fun String.toAndroidUri(): Uri = Uri.parse(this)

/**
 * Drops everything from the first question mark onward, fragment included. For example, a?b=1#x
 * gives a.
 */
fun String.removeQueryParameter(): String = this.replaceFirst("\\?.*$".toRegex(), "")
