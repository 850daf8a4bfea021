/*
 * Deep link target with no data, constructed with a null Uri.
 */
package com.dorredor.android.sydarex.domain.common.model

class NavigateToRequestNotifications : DeepLink(null)
