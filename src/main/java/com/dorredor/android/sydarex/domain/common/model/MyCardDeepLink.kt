/*
 * Deep link target that passes an optional Uri to DeepLink.
 */
package com.dorredor.android.sydarex.domain.common.model

import android.net.Uri

class MyCardDeepLink(
    deepLinkUrl: Uri? = null
): DeepLink(deepLinkUrl)
