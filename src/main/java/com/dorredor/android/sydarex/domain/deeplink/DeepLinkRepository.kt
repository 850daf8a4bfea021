/*
 * Declares how a DeepLink is read, set from an action and uri string, and passed to a
 * DeepLinkCallback, plus raw Uri access and email conversion tracking from an Intent.
 */
package com.dorredor.android.sydarex.domain.deeplink

import android.content.Intent
import android.net.Uri

import com.dorredor.android.sydarex.domain.common.model.DeepLink

interface DeepLinkRepository {
    fun getDeepLink(): DeepLink?
    fun handleDeepLinkIfPresent(deepLinkCallback: DeepLinkCallback)

    fun setDeepLink(action: String?, uri: String?)
    fun trackEmailConversion(intent: Intent)

    fun getDeepLinkData(): Uri?
}
