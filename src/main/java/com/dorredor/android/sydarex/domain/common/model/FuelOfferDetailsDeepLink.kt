/*
 * A DeepLink for fuel offer details whose URL defaults to null.
 */
package com.dorredor.android.sydarex.domain.common.model

import android.net.Uri

class FuelOfferDetailsDeepLink(deepLinkUrl: Uri? = null) : DeepLink(deepLinkUrl)
