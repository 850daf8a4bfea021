/*
 * format sets no fade, an error icon, fit and centerInside. loadHandlingEmptyUrl loads fallbackUrl
 * when url is null or blank.
 */
package com.dorredor.android.sydarex.presentation.extensions

import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

fun RequestCreator.format(): RequestCreator {
    return this
        .noFade()
        .error(android.R.drawable.stat_notify_error) //Error image
        .fit()
        .centerInside()
}

fun Picasso.loadHandlingEmptyUrl(url: String?, fallbackUrl: String? = null): RequestCreator {
    return if (url.isNullOrBlank()) {
        this.load(fallbackUrl)
    } else {
        this.load(url)
    }
}
