/*
 * Holds the nullable member token string from a single sign-on token response.
 */
package com.dorredor.android.sydarex.datalayer.access.model

data class SingleSignOnTokenResponse(val memberEcntToken: String?)
