/*
 * Deep link target carrying an offer id, constructed with a null Uri.
 */
package com.dorredor.android.sydarex.domain.common.model

class NavigateToDfd(val offerId: String) : DeepLink(null)
