/*
 * Deep link carrying an offer id, an optional Uri and an activate flag that defaults to false.
 */
package com.dorredor.android.sydarex.domain.common.model

import android.net.Uri

class OfferDetailsDeepLink(
    deepLinkUrl: Uri? = null,
    val offerId: String,
    val shouldActivate: Boolean = false,
) : DeepLink(deepLinkUrl)
