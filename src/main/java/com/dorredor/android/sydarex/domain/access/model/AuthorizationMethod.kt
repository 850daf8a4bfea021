/*
 * Result of GetRequiredAuthorizationUseCase: whether multi-factor authentication must run before
 * continuing.
 */
package com.dorredor.android.sydarex.domain.access.model

enum class AuthorizationMethod {
    MultiFactorAuthentication,
    None
}
