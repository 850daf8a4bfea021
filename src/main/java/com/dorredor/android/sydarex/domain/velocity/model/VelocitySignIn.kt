/*
 * Holds sign-in screen text plus two URLs, kept as unvalidated plain strings.
 */
package com.dorredor.android.sydarex.domain.velocity.model

data class VelocitySignIn(
    val headerTitle: String,
    val body: String,
    val buttonTitle: String,
    val signInUrl: String,
    val signInAutoCloseUrl: String
)
