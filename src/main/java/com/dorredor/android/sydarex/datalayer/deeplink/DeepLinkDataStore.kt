/*
 * Mutable holder for one DeepLink, null until a caller assigns it.
 */
package com.dorredor.android.sydarex.datalayer.deeplink

import com.dorredor.android.sydarex.domain.common.model.DeepLink

class DeepLinkDataStore(var deepLink: DeepLink? = null)
