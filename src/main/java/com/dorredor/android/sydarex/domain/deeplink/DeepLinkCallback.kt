/*
 * Receives a DeepLink to act on, one DeepLink per call of onHandleDeepLink.
 */
package com.dorredor.android.sydarex.domain.deeplink

import com.dorredor.android.sydarex.domain.common.model.DeepLink

interface DeepLinkCallback {
    fun onHandleDeepLink(deepLink: DeepLink)
}
