/*
 * Pairs a user token with an access token as one immutable value.
 */
package com.dorredor.android.sydarex.datalayer.access.model

internal data class AuthenticationToken(
    val userToken: String,
    val accessToken: String
)
