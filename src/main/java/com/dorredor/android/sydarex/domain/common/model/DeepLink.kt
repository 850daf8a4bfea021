/*
 * Sealed base for navigation targets, holding a mutable, possibly null Uri.
 */
package com.dorredor.android.sydarex.domain.common.model

import android.net.Uri

sealed class DeepLink(var deepLinkUrl: Uri?)
