/*
 * Holds the sign-in header, body and button texts, plus two URL paths: one for sign-in and one for
 * auto-close.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

data class VelocitySignInResponse(
    val headerTitle: String,
    val body: String,
    val buttonTitle: String,
    val signInUrlPath: String,
    val signInAutoCloseUrlPath: String
)
