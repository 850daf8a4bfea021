/*
 * Adds and reads query parameters on java.net.URI, tests hosts against five Sydarex web domains,
 * and converts to Android Uri. addQueryParam builds a new URI from the string form and leaves the
 * receiver as it is. Host checks use the same rule as the Android Uri version: the host must equal
 * a domain or end with a dot and that domain. The Android Uri version checks only the first three
 * domains.
 */
package com.dorredor.android.sydarex.domain.extensions

import android.net.Uri

import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLEncoder

/*
 * Appends an encoded query parameter, keeping any fragment at the end.
 */
@Throws(UnsupportedEncodingException::class, URISyntaxException::class)
fun URI.addQueryParam(key: String, value: String): URI {
    // A URI with no query gets '?', and one that already has a query gets '&'.
    val separator = if (query == null) "?" else "&"
    val fragment = if (fragment == null) "" else "#$fragment"
    val uri = toString().substringBefore('#')
    // Only the value is URL-encoded; the URI constructor throws URISyntaxException if the joined
    // string does not parse.
    return URI("$uri$separator$key=${urlEncode(value)}$fragment")
}

/**
 * Splits the decoded query on '&' and then on '='; for a=1&b=2, key b gives 2. Returns null when
 * there is no query or no key matches, and the first match wins when a key repeats.
 */
fun URI.getQueryParam(key: String): String? {
    val params = query?.split("&")?.map { it.split("=") } ?: return null
    val entry = params.firstOrNull { it.first() == key }
    return entry?.last()
}

/**
 * A null host never matches any domain.
 */
fun URI.isSydarexUrl(): Boolean =
    host != null &&
        (
            host!!.matchesDomain(SYDAREX_WEB_DOMAIN) ||
                host!!.matchesDomain(SYDAREX_TRAVEL_WEB_DOMAIN) ||
                host!!.matchesDomain(SYDAREX_TEST_WEB_DOMAIN) ||
                host!!.matchesDomain(SYDAREX_DEV_WEB_DOMAIN) ||
                host!!.matchesDomain(SYDAREX_RELEASE_WEB_DOMAIN)
            )

/**
 * A dot must come before the suffix, so api.sydarex-dev.com.au matches while mysydarex-dev.com.au
 * does not.
 */
private fun String.matchesDomain(domain: String): Boolean =
    this == domain || endsWith(".$domain")

/**
 * Parses the Android Uri from the same text that toString returns.
 */
fun URI.toAndroidUri(): Uri = Uri.parse(toString())

/**
 * Encodes with UTF-8 in form style, so spaces become '+' and '&' becomes %26.
 */
@Throws(UnsupportedEncodingException::class)
private fun urlEncode(value: String) = URLEncoder.encode(value, "utf8")

const val SYDAREX_WEB_DOMAIN = "sydarex.com.au"
const val SYDAREX_TRAVEL_WEB_DOMAIN = "flybuystravel.com.au"
const val SYDAREX_TEST_WEB_DOMAIN = "sydarex-test.com.au"
const val SYDAREX_DEV_WEB_DOMAIN = "sydarex-dev.com.au"
const val SYDAREX_RELEASE_WEB_DOMAIN = "sydarex-release.com.au"
