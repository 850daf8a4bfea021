/*
 * Bundles sign-in content, signed-in content and error messages into one value.
 */
package com.dorredor.android.sydarex.domain.velocity.model

data class VelocityPaginationContent(
    val velocitySignIn: VelocitySignIn,
    val velocitySignedIn: VelocitySignedIn,
    val errorMessages: ErrorMessages,
)
