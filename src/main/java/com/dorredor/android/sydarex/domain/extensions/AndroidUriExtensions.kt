/*
 * Checks whether an Android Uri host equals, or is a subdomain of, one of three Sydarex web
 * domains.
 */
package com.dorredor.android.sydarex.domain.extensions

import android.net.Uri

fun Uri.isSydarexUrl(): Boolean =
    host != null &&
        (host!!.isInDomain(SYDAREX_WEB_DOMAIN) || host!!.isInDomain(SYDAREX_TRAVEL_WEB_DOMAIN) || host!!.isInDomain(SYDAREX_TEST_WEB_DOMAIN))

/**
 * Needs a dot before the suffix, so shop.sydarex.com.au matches but xsydarex.com.au does not;
 * matching is case-sensitive.
 */
private fun String.isInDomain(domain: String): Boolean =
    this == domain || endsWith(".$domain")
