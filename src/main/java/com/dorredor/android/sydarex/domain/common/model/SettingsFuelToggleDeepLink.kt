/*
 * DeepLink subtype whose optional Uri, null by default, is passed straight to DeepLink.
 */
package com.dorredor.android.sydarex.domain.common.model

import android.net.Uri

class SettingsFuelToggleDeepLink(deepLinkUrl: Uri? = null) : DeepLink(deepLinkUrl)
