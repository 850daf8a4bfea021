/*
 * Pair of nullable web and mobile deep link URLs, visible only within this module.
 */
package com.dorredor.android.sydarex.datalayer.deeplink

internal data class DeepLinkData(
    val webLinkUrl: String? = "",
    val mobileDeepLinkUrl: String? = ""
)
