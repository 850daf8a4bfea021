/*
 * Domain token pair; both values are non-null.
 */
package com.dorredor.android.sydarex.datalayer.access.model

data class TokenExchangeResponse(val userToken: String, val accessToken: String)
